package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import k.b.b;
import k.b.c;

/**
 * Binds TikTokActivity's views by resource id. The quoted strings name the target fields and
 * method, so keep them in step when renaming members.
 */
public class TikTokActivity_ViewBinding implements Unbinder {
    public TikTokActivity_ViewBinding(TikTokActivity target, View view) {
        target.mRecyclerView = c.c(view, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
        target.mUIFile = c.c(view, R.id.ui_tiktok_file, "field 'mUIFile'", TextView.class);
        target.mTotalSize = c.c(view, R.id.total_size, "field 'mTotalSize'", TextView.class);
        target.mTotalUnit = c.c(view, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
        // This single clearBtn lookup feeds both the mClearButton field and the click listener,
        // which calls clearClick.
        View clearBtn = c.b(view, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");

        target.mClearButton = c.a(clearBtn, R.id.btn_clear, "field 'mClearButton'", Button.class);
        clearBtn.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.clearClick();
            }
        });
    }
}

/*
 * Assigns MemoryCleanActivity's three view fields from its layout, each through a required typed
 * lookup that fails with the quoted field name if the id is missing or the type differs. unbind is
 * empty, so nothing is cleared.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
    public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target, View source) {

        target.exhaustAnimationView = Utils.findRequiredViewAsType(source, R.id.ram_animation_view, "field 'exhaustAnimationView'", LottieAnimationView.class);
        target.currentMemoryText = Utils.findRequiredViewAsType(source, R.id.current_memory_text, "field 'currentMemoryText'", TextView.class);
        target.airplaneImageView = Utils.findRequiredViewAsType(source, R.id.ic_airplane, "field 'airplaneImageView'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}

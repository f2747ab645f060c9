/*
 * Shows a full-screen Lottie animation from the asset background_setting_vivo.json and closes when
 * the layout's root view is tapped.
 */
package app.setting.animation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.velrorix.gzhz.adstate.R;

public class AnimationActivity extends AppCompatActivity {
    public LottieAnimationView animationView;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p);

        ViewGroup rootView = findViewById(android.R.id.content);
        // The first child of the content frame is the root of activity_p, so tapping it finishes
        // the activity.
        contentView = rootView.getChildAt(0);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationActivity.this.finish();
            }
        });
        animationView = findViewById(R.id.animation_view);
        // Must run after animationView is found. At density 3 the scale is about 0.33.
        adjustScale();

        animationView.setAnimation("background_setting_vivo.json");
    }

    // 按屏幕密度的倒数缩放动画
    public final void adjustScale () {
        float density = getResources().getDisplayMetrics().density;
        float scale = 1 / density;
        animationView.setScale(scale);
    }
    @Override
    public void onDestroy() {
        if (animationView != null) {
            // Stops the animation before the view reference is cleared.
            animationView.cancelAnimation();
            animationView = null;
        }
        super.onDestroy();
    }
}

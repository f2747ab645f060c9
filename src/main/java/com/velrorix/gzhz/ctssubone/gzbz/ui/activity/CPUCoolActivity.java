/*
 * Plays a CPU cooling screen in which the displayed temperature falls from a stored value while
 * the thermometer animation runs. When the animation ends, it records the cooling and opens the
 * completion screen. initView calls computeTemperature, showTemperatureText and startCooling in
 * that order, because the later two read startTemperature and temperatureDrop. While the
 * thermometer is animating, both the system back key and the toolbar back button show a dialog
 * instead of leaving.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.math.BigDecimal;
import java.util.Random;

import app.base.BaseActivity;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.clean.util.data.prefs.AppPrefs;
import org.greenrobot.eventbus.EventBus;

public class CPUCoolActivity extends BaseActivity {
    @BindView(R.id.windmill_animation_view)
    public LottieAnimationView windmillAnimView;
    @BindView(R.id.thermometer_animation_view)
    public LottieAnimationView thermometerAnimView;
    @BindView(R.id.text_temperature)
    public TextView textTemperature;

    public float startTemperature;
    public float temperatureDrop;

    public static void launch(Context context) {
        if (CleanCompleteHelper.isCpuCoolCooling(context)) {
                CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_CPU", false);
            return;
        }
        Intent intent = new Intent(context, CPUCoolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void computeTemperature() {
        startTemperature = AppPrefs.getCpuTemperature(this);
        Random random = new Random();
        // nextInt(10) gives 0 to 9, so the drop is 5 to 14 percent of the start. For example, 40.0
        // with 10 percent gives a drop of 4.0.
        int percent = random.nextInt(10) + 5;
        temperatureDrop = startTemperature * percent / 100;
    }

    public final void showTemperatureText() {
        showBackButton();
        setToolbarTitle(getString(R.string.cpu_title));
        textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(startTemperature)));
    }

    public final void startCooling() {
        thermometerAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The cooled mark, event 1001 and the SP_CPU_COOL timestamp are all written before
                // the completion screen starts and this one finishes.
                AppPrefs.markCooled(getApplicationContext());
                EventBus.getDefault().post(new EventMessage<>(1001, new Pair<>("", "")));

                PrefsUtils.putPref(CPUCoolActivity.this, "SP_CPU_COOL", System.currentTimeMillis());
                CompleteActivity.startAndFinish(CPUCoolActivity.this, "EVENT_TYPE_CPU");
            }
        });

        thermometerAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float animatedValue;
            float temperature;
            BigDecimal bigDecimal;
            float temperatureRound;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                // The temperature falls linearly with the animated value. With start 40.0, drop
                // 4.0 and value 0.5 it is 38.0, and at value 1 it reaches start minus drop.
                // Rounding half up to one decimal turns float noise such as 37.99999 into 38.0.
                temperature = (startTemperature - animatedValue * temperatureDrop);
                bigDecimal=BigDecimal.valueOf(temperature);
                temperatureRound=bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(temperatureRound)));

            }
        });
    }

    @Override
    public void initView() {
        computeTemperature();
        showTemperatureText();
        startCooling();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cpucool;
    }

    @Override
    public void onBackPressed() {
        if (thermometerAnimView != null && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog first keeps it from outliving the activity's window.
        dismissDialog();
        if (windmillAnimView != null) {
            windmillAnimView.clearAnimation();
        }
        if (thermometerAnimView != null) {
            thermometerAnimView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackClick() {
        // This mirrors onBackPressed for the toolbar back button, so both exits are guarded while
        // the thermometer still runs.
        if (thermometerAnimView != null && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onBackClick();
    }

}

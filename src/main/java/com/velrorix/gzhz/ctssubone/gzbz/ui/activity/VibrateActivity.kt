/*
 * Runs a 20-second progress screen that counts from 0 to 100 while a looping sound plays and the
 * device buzzes repeatedly, then opens the completion screen and finishes. onCreate starts the
 * sound and animator and fetches the vibrator, onResume starts the vibration loop on the
 * main-thread handler, and onPause halts all three. The animator's end listener stops sound and
 * vibration and decides whether to move on.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import app.base.activity.BaseSplashActivity
import app.base.window.StatusBarUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.mcaqwsx.ql.R

class VibrateActivity : BaseSplashActivity(), View.OnClickListener {

    @BindView(R.id.toolbar_back)
    lateinit var toolbarBack: View

    @BindView(R.id.clean_loading)
    lateinit var cleanLoading: LottieAnimationView

    @BindView(R.id.percent)
    lateinit var percent: TextView

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Lets onResume restart the player only after a real pause, not on the first resume, where
     * playCleanSound already started it.
     */
    private var paused = false
    private var animator: ValueAnimator? = null

    var vibrator: Vibrator? = null
    private val handler = Handler(Looper.getMainLooper())

    // Vibrates once, then schedules the next vibration.
    private val vibrateTask = object : Runnable {
        override fun run() {
            // The next run is posted 1200 ms after this call, so each 1000 ms buzz is followed by
            // about 200 ms of stillness.
            vibrator?.vibrate(1000)
            scheduleVibrate()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vibrate)
        ButterKnife.bind(this)
        toolbarBack.setOnClickListener(this)
        playCleanSound()
        startAnimation()
        initVibrator()
    }

    override fun onDestroy() {
        // Ending the animator runs onAnimationEnd, which stops the player, so it must come before
        // release.
        animator?.end()
        mediaPlayer?.release()
        vibrator?.cancel()
        vibrator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        paused = true
        animator?.pause()
        handler.removeCallbacks(vibrateTask)
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            mediaPlayer?.start()
            paused = false
        }
        // True for a null or still-running animator, so a finished one is never resumed.
        if (animator?.isRunning != false) {
            animator?.resume()
        }
        // onPause removes the task, so each pause and resume pair leaves a single loop posted.
        scheduleVibrate()
    }

    override fun onStart() {
        StatusBarUtils.setTransparentStatusBar(this)
        super.onStart()
    }

    fun playCleanSound() {
        // create returns null when the sound cannot be prepared, which the safe calls tolerate.
        mediaPlayer = MediaPlayer.create(this, R.raw.clean)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
    }

    fun startAnimation() {
        val valueAnimator = ValueAnimator.ofInt(0, 100)
        valueAnimator.duration = 20000
        valueAnimator.addUpdateListener { animation -> percent.text = (animation.animatedValue as Int).toString() }
        this.animator = valueAnimator
        this.animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                vibrator?.cancel()
                mediaPlayer?.stop()
                // onDestroy calls end(), which lands here while finishing or, on a configuration
                // change, destroyed, so the completion screen opens only when the animation ran
                // its full course.
                if (isFinishing || isDestroyed) {
                    return
                }
                CompleteActivity.startWithTimeReady(this@VibrateActivity, "EVENT_TYPE_CLEAN_DUST", true)
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        this.animator?.start()
    }

    fun scheduleVibrate() {
        handler.postDelayed(vibrateTask, 1200)
    }

    fun initVibrator() {
        if (vibrator == null) {
            // vibrateTask first runs after onResume, which follows onCreate, so the vibrator is
            // set by then.
            vibrator = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        }
    }
}

/*
 * Hosts one tool screen chosen by the KEY_VALUE string extra. onCreate sets the layout, makes the
 * back view finish the activity, maps the key to a fragment and adds that fragment to
 * fl_container. A missing or unknown key falls back to WeatherFragment. The key picks only the
 * fragment class; no key value is passed on to the fragment.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mcaqwsx.ql.R;
import com.mediation.literary.ChickenSoupFragment;
import com.mediation.today.TodayFragment;
import com.tool.bmi.BmiFragment;
import com.tool.cookbook.CookBookFragment;
import com.tool.cookbook.LifeTipsFragment;
import com.tool.cookbook.NutrientContentFragment;
import com.tool.mobilelocation.MobileLocationFragment;
import com.tool.score.ScoreIndicatorFragment;
import com.tools.base.fontscale.FontScaleFragment;
import com.tools.bless.BlessFragment;
import com.tools.calendar.DatePickerFragment;
import com.tools.camera.CameraFragment;
import com.tools.charge.ChargeFragment;
import com.tools.constellation.ConstellationFragment;
import com.tools.copywriting.CopyWritingFragment;
import com.tools.countdownday.CountDownDayFragment;
import com.tools.givename.fragment.GiveNameFragment;
import com.tools.healthy.HealthyFragment;
import com.tools.liferecord.LifeRecordFragment;
import com.tools.memory.fragment.MemoryFragment;
import com.tools.nous.NousFragment;
import com.tools.psytest.fragment.PsyFragment;
import com.tools.sleepaid.SleepAidFragment;
import com.tools.surname.SurnameOriginFragment;
import com.tools.weather.WeatherFragment;
import com.tools.zodiac.ZodiacFragment;
import com.youxiangdaziban.garbagesort.GarbageSortFragment;

public final class ToolsBoxActivity extends AppCompatActivity {
    /**
     * Ignores the clicked view; any call finishes the given activity.
     */
    public static final void onBackClicked(ToolsBoxActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_box);
        // The layout must contain tools_box_back, or findViewById returns null and
        // setOnClickListener throws.
        findViewById(R.id.tools_box_back).setOnClickListener(view -> onBackClicked(ToolsBoxActivity.this, view));

        // Assigned on every branch below, including default, so it is never null when added.
        Fragment fragment;
        String key = getIntent().getStringExtra("KEY_VALUE");
        // Without the extra the screen shows weather, the same result as an unknown key in the
        // default branch.
        if (key == null) {
            fragment = new WeatherFragment();
        } else {
            // A String switch matches with equals, so keys must match exactly; for example "bmi"
            // is not "Bmi" and falls to the default WeatherFragment.
            switch (key){
                // Several keys share a fragment: HealthyFragment serves 健康, 省电, 计算器 and 健康课堂,
                // BmiFragment serves Bmi and 记体重, NousFragment serves 常识 and 科普常识,
                // LifeRecordFragment serves 生活记录 and 记录生活, and MemoryFragment serves 记忆力 and 记忆训练.
                case "生活小窍门" : fragment = new LifeTipsFragment();break;
                case "Bmi" : fragment = new BmiFragment();break;
                case "健康" : fragment = new HealthyFragment();break;
                case "充电" : fragment = new ChargeFragment();break;
                case "助眠" : fragment = new SleepAidFragment();break;
                case "天气" : fragment = new WeatherFragment();break;
                case "常识" : fragment = new NousFragment();break;
                case "日历" : fragment = new DatePickerFragment();break;
                case "星座" : fragment = new ConstellationFragment();break;
                case "生肖" : fragment = new ZodiacFragment();break;
                case "省电" : fragment = new HealthyFragment();break;
                case "祝福" : fragment = new BlessFragment();break;
                case "菜谱" : fragment = new CookBookFragment();break;
                case "倒数日" : fragment = new CountDownDayFragment();break;
                case "圈文案" : fragment = new CopyWritingFragment();break;
                case "放大镜" : fragment = new CameraFragment();break;
                case "计分器" : fragment = new ScoreIndicatorFragment();break;
                case "记体重" : fragment = new BmiFragment();break;
                case "记忆力" : fragment = new MemoryFragment();break;
                case "计算器" : fragment = new HealthyFragment();break;
                case "健康课堂" : fragment = new HealthyFragment();break;
                case "垃圾分类" : fragment = new GarbageSortFragment();break;
                case "姓氏起源" : fragment = new SurnameOriginFragment();break;
                case "字体放大" : fragment = new FontScaleFragment();break;
                case "宝宝起名" : fragment = new GiveNameFragment();break;
                case "往时今日" : fragment = new TodayFragment();break;
                case "心理测试" : fragment = new PsyFragment();break;
                case "手机查询" : fragment = new MobileLocationFragment();break;
                case "每日鸡汤" : fragment = new ChickenSoupFragment();break;
                case "生活记录" : fragment = new LifeRecordFragment();break;
                case "科普常识" : fragment = new NousFragment();break;
                case "营养成分" : fragment = new NutrientContentFragment();break;
                case "记录生活" : fragment = new LifeRecordFragment();break;
                case "记忆训练" : fragment = new MemoryFragment();break;
                default:
                    fragment = new WeatherFragment();
                    break;
            }
        }

        // The fragment is added, not replaced, in fl_container. commit() schedules the transaction
        // rather than running it immediately. A recreated activity keeps the restored fragment.
        if (savedInstanceState != null) {
            // Adding here as well would stack a second fragment over the restored one, because add
            // does not remove existing fragments.
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction =manager.beginTransaction();
        transaction.add(R.id.fl_container,fragment);
        transaction.commit();
    }
}

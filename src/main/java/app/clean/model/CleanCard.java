/*
 * Describes one row of a card list and builds the fixed list of rows. Each card holds display data
 * (kind, icon, title, description, button text and colors, visibility) plus two Function1 click
 * actions that receive the Activity to launch from. getCards delegates to Companion.createCards,
 * which builds a new list on every call: a kind-1 header followed by four kind-0 tool cards for
 * virus, speed, battery and residue, in that order. The actions are shared singletons, so cards
 * keep no per-card click state.
 */
package app.clean.model;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CleanCard {
    
    /**
     * 1 marks the header row and 0 a tool card; createCards uses only these two values.
     */
    public int kind = 0;
    public int iconRes;
    /**
     * Holds a View visibility constant. The default 0 equals View.VISIBLE, and the header keeps
     * that default because createCards never sets it.
     */
    public int visibility;
    public String title = "";
    public String buttonText = "";
    public SpannableStringBuilder description = new SpannableStringBuilder();
    /**
     * Both actions default to no-op singletons, so a card built without setters still has
     * something to invoke. The wildcard lets an action typed for any supertype of Activity be
     * stored.
     */
    public Function1<? super Activity, Unit> primaryAction = NoOpPrimaryAction.INSTANCE;
    public Function1<? super Activity, Unit> secondaryAction = NoOpSecondaryAction.INSTANCE;
    public String buttonBgColor="";
    public String buttonTextColor="";

    public final int getKind(){
        return kind;
    }
    public final void setKind(int kind){
        this.kind=kind;
    }

    public final String getButtonBgColor(){
        return buttonBgColor;
    }
    public final String getButtonTextColor(){
        return buttonTextColor;
    }

    public final String getButtonText(){
        return buttonText;
    }

    // The hint color is accepted but not stored
    public final void setHint(String color){

    }

    public final void setButtonBgColor(String color){
        buttonBgColor=color;
    }
    public final void setButtonTextColor(String color){
        buttonTextColor=color;
    }

    public final void setButtonText(String text){
        buttonText=text;
    }

    public final int getVisibility(){
        return visibility;
    }
    public final void setVisibility(int visibility){
        this.visibility=visibility;
    }

    public final int getIconRes(){
        return iconRes;
    }

    public final void setIconRes(int iconRes){
        this.iconRes=iconRes;
    }

    public final Function1<Activity, Unit> getPrimaryAction(){
        // The cast drops the wildcard. Any stored action accepts an Activity, so invoking the
        // returned function with one works.
        return (Function1<Activity, Unit>) primaryAction;
    }
    
    public final void setPrimaryAction(Function1<? super Activity, Unit> action){
        primaryAction=action;
    }

    public final Function1<Activity, Unit> getSecondaryAction(){
        return (Function1<Activity, Unit>) secondaryAction;
    }

    public final void setSecondaryAction(Function1<? super Activity, Unit> action){
        secondaryAction=action;
    }
    
    public final SpannableStringBuilder getDescription(){
        return description;
    }

    public final void setDescription(SpannableStringBuilder desc){
        description=desc;
    }
    public final String getTitle(){
        return title;
    }

    public final void setTitle(String title){
        this.title=title;
    }
    
    public static final List<CleanCard> getCards(){
        // Each call builds a new list, so a caller can modify the result without affecting later
        // calls.
        return COMPANION.createCards();
    }

    /**
     * The single Companion instance that getCards calls through.
     */
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        public final List<CleanCard> createCards(){
            List<CleanCard> cards = new ArrayList<>();
            // The header gets only kind 1. Every other field keeps its default, including the
            // no-op actions.
            CleanCard header = new CleanCard();
            header.setKind(1);
            cards.add(header);

            CleanCard virusCard = new CleanCard();
            virusCard.setKind(0);
            virusCard.setTitle("病毒查杀");
            virusCard.setIconRes(R.mipmap.main_item_virus);
            // The battery card is the only one given VISIBLE; the other tool cards get GONE.
            virusCard.setVisibility(View.GONE);
            // Virus card: both of its actions report a click and open the virus scan screen.
            virusCard.setPrimaryAction(OpenVirusScanAction.INSTANCE);
            virusCard.setDescription(SpannableStringBuilder.valueOf("消除危险病毒"));
            virusCard.setSecondaryAction(VirusScanSecondaryAction.INSTANCE);
            virusCard.setButtonText("立即清理");
            virusCard.setHint("#FFFFFF");
            virusCard.setButtonTextColor("#FFFFFF");
            virusCard.setButtonBgColor("#29B290");
            cards.add(virusCard);

            CleanCard speedCard = new CleanCard();
            speedCard.setKind(0);
            speedCard.setTitle("手机加速");
            speedCard.setIconRes(R.mipmap.main_item_speed);
            speedCard.setVisibility(View.GONE);
            speedCard.setDescription(SpannableStringBuilder.valueOf("及时清理烦人垃圾"));
            // Speed card: both of its actions run the same memory-clean check before choosing
            // which screen to open.
            speedCard.setPrimaryAction(SpeedBoostAction.INSTANCE);

            speedCard.setSecondaryAction(SpeedBoostSecondaryAction.INSTANCE);
            speedCard.setButtonText("立即开启");
            speedCard.setHint("#29B290");
            speedCard.setButtonTextColor("#FFFFFF");
            speedCard.setButtonBgColor("#29B290");
            cards.add(speedCard);

            CleanCard batteryCard = new CleanCard();
            batteryCard.setKind(0);
            batteryCard.setTitle("超强省电");
            batteryCard.setIconRes(R.mipmap.main_item_battory);
            batteryCard.setVisibility(View.VISIBLE);
            batteryCard.setDescription(SpannableStringBuilder.valueOf("关闭耗电应用"));
            // Battery card, like the residue card below: only the primary action reports a click,
            // and the secondary action just launches the screen.
            batteryCard.setPrimaryAction(BatterySaverAction.INSTANCE);
            batteryCard.setSecondaryAction(BatterySaverSecondaryAction.INSTANCE);
            batteryCard.setButtonText("立即开启");
            batteryCard.setHint("#29B290");
            batteryCard.setButtonTextColor("#FFFFFF");
            batteryCard.setButtonBgColor("#29B290");
            cards.add(batteryCard);

            CleanCard residueCard = new CleanCard();
            residueCard.setKind(0);
            residueCard.setTitle("通知专清");
            residueCard.setIconRes(R.mipmap.icon_uninstall);
            residueCard.setVisibility(View.GONE);

            residueCard.setDescription(SpannableStringBuilder.valueOf("专项清理垃圾"));
            residueCard.setPrimaryAction(ResidueCleanAction.INSTANCE);
            residueCard.setSecondaryAction(ResidueCleanSecondaryAction.INSTANCE);
            residueCard.setButtonText("立即清理");
            residueCard.setHint("#FFFFFF");
            residueCard.setButtonTextColor("#FFFFFF");
            residueCard.setButtonBgColor("#29B290");
            cards.add(residueCard);
            // Five cards in all. Index 0 is the header, so the tool cards start at index 1.
            return cards;
        }
    }
}

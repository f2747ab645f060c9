/*
 * Row model with a final title, content and drawable resource, plus a mutable checked flag. All
 * three constructors funnel into the four-argument one, and the two shorter forms can default
 * checked to true. equals and hashCode cover all four fields.
 */
package app.clean.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 残留清理
 * @param title 大标题
 * @param content 大内容
 * @param drawableResource 图标
 * @param checked 选中状态
 */


public final class ResidueCleanModel {
    
    public final String title;
    
    public final String content;
    
    public final int drawableResource;

    public boolean checked;

    public ResidueCleanModel(String title,String content,int drawableResource,boolean checked){
        this.title=title;
        this.content=content;
        this.drawableResource=drawableResource;
        this.checked=checked;
    }

    // Default-argument constructor: bit 8 of the mask means "checked" was omitted and defaults to true
    public ResidueCleanModel(String title,String content,int drawableResource,boolean checked,int mask,DefaultConstructorMarker marker){
        // Only the value 8 in the mask is tested. For example, mask 8 with checked false yields
        // true, while mask 0 or mask 7 keeps the passed value.
        this(title, content, drawableResource, (mask & 8) != 0 ? true : checked);
    }

    // "checked" omitted: it defaults to true, as in the constructor above
    public ResidueCleanModel(String title,String content,int drawableResource){
        this(title, content, drawableResource, true);
    }

    public final boolean isChecked() {
        return checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResidueCleanModel)) {
            return false;
        }
        ResidueCleanModel residueCleanModel = (ResidueCleanModel) obj;
        // checked takes part in equality, so calling setChecked on a model held in a HashSet or
        // used as a HashMap key changes its equality and hash. Remove it before toggling and add
        // it back afterwards.
        return Intrinsics.areEqual(this.title, residueCleanModel.title) && Intrinsics.areEqual(this.content, residueCleanModel.content) && this.drawableResource == residueCleanModel.drawableResource && this.checked == residueCleanModel.checked;
    }
    
    public final String getContent() {
        return this.content;
    }
    
    public final int getDrawableResource() {
        return this.drawableResource;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    @Override
    public int hashCode() {
        // title and content must be non-null, since their hashCode is called directly. Example:
        // title hash 1, content hash 2, resource 3 and checked true give ((1*31+2)*31+3)*31+1 =
        // 31807.
        int hashCode = ((this.title.hashCode() * 31 + this.content.hashCode()) * 31 + this.drawableResource) * 31;
        return hashCode + (this.checked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ResiduCleanModel(" +
                "title=" + title + ", " +
                "content=" + content + ", " +
                "drawableResource=" + drawableResource + ", " +
                "checked=" + checked +
                ")";
    }
}

/*
 * Shows cleanup categories as group rows, each with a nested list holding the group's ToolItem
 * rows. Binding a group sets its name, total size, expanded state and a three-way check icon. It
 * then wires the header to expand or collapse, and builds a fresh ChildCleanAdapter for the nested
 * list. Child clicks and the group select button both recompute the group state (1 all checked, 2
 * some, 3 none), redraw the icon and push a copied list into the child adapter. They also write
 * items and state back to the matching allGroups entry and post an EventMessage on the default
 * EventBus. setGroups must run first; it fills groups and allGroups with the same CategoryGroup
 * objects.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.util.Pair;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.FixRecyclerView;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;

import app.clean.model.CategoryGroup;
import app.clean.model.ToolItem;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import org.greenrobot.eventbus.EventBus;

public class ExpandableCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Rows shown; getItemCount treats null as zero rows.
	 */
	public ArrayList<CategoryGroup> groups;
    
    /**
     * After setGroups it holds the same CategoryGroup references as groups, at the same positions;
     * the check handlers write through it by groupPosition and getAllGroups exposes it.
     */
    public ArrayList<CategoryGroup> allGroups = new ArrayList<CategoryGroup>();

	public Context context;

	public ExpandableCleanAdapter(Context context, LRecyclerView recyclerView) {
        this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a group holder is only recycled for that same
		// position.
		return position;
	}

	@Override
	public int getItemCount() {
		return groups == null ? 0 : groups.size();
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof GroupViewHolder) {
			final CategoryGroup categoryGroup = groups.get(position);
			final GroupViewHolder groupHolder = (GroupViewHolder) holder;
			groupHolder.title.setText(categoryGroup.getName());

			// The getTotalSize value is formatted as a file size, with any "-" replaced by a
			// space.
			groupHolder.sizeText.setText(FileSizeFormatter.format(categoryGroup.getTotalSize()).replace("-"," "));
			groupHolder.childList.setVisibility(categoryGroup.isExpanded() ? View.VISIBLE : View.GONE);
			groupHolder.arrow.setImageResource(categoryGroup.isExpanded() ? R.drawable.ic_up : R.drawable.ic_down);
			
			// The stored select state holds the 1/2/3 state written by the check handlers.
			setGroupIcon(categoryGroup.getSelectState(),groupHolder);
			bindToggle(categoryGroup, groupHolder);
			// Runs after setGroupIcon, so the icon shows the stored state until a click recomputes
			// it from the children.
			bindChildren(categoryGroup, groupHolder,position);
		}
	}

	/*
	 * 绑定子item
	 */
	public final void bindChildren(CategoryGroup categoryGroup, final GroupViewHolder holder,final int groupPosition ) {

		 final ArrayList<ToolItem> items = categoryGroup.getItems();
         
		// A null or empty item list gives the nested list no new adapter and the select button no
		// new click listener.
		if (items != null && items.size() > 0) {
			
			 LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
		    
			 holder.childList.setLayoutManager(linearLayoutManager);
		     
			 // A new child adapter is created on each bind and replaces the previous one on the
			 // nested list.
			 final ChildCleanAdapter childAdapter = new ChildCleanAdapter(context);

             //子项勾选监听
             childAdapter.setOnChildCheckListener(new ChildCleanAdapter.OnChildCheckListener() {
                 @Override
                 public void onChildChecked(int childPosition, boolean isChecked) {

                     ArrayList<ToolItem>  childItems =  childAdapter.getItems();

                     // The listener, not ChildCleanAdapter, applies the new check flag, and it
                     // changes the shared ToolItem object itself.
                     childItems.get(childPosition).setChecked(isChecked);

                     // Example: three children with two checked gives 2, so the half icon is
                     // shown.
                     int state = computeSelectState(childItems);

                     setGroupIcon(state,holder);

                     // A new list holding the same ToolItem objects; passing it to setItems
                     // redraws every child row.
                     ArrayList<ToolItem> newItems = new ArrayList<>();

                     for (int i=0; i<childItems.size();i++) {

                         newItems.add(childItems.get(i));

                     }

                     childAdapter.setItems(newItems);

                     // If groupPosition is outside allGroups, the exception is printed and no
                     // event is posted, though the rows and the icon have already changed.
                     try {

                         allGroups.get(groupPosition).setItems(newItems);

                         allGroups.get(groupPosition).setSelectState(state);

                         // Posted after allGroups is updated, so anything that reads getAllGroups
                         // on receipt sees the new items and state.
                         EventBus.getDefault().post(new EventMessage<Integer, Integer>(1017,new Pair<Integer,Integer>(1,1)));

                     }catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             });

             //子列表适配
             holder.childList.setAdapter(childAdapter);

             //赋值列表项
             childAdapter.setItems(items);

             //根类目勾选
             holder.selectButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                  public void onClick(View v) {

                     ArrayList<ToolItem> childItems =  childAdapter.getItems();

                     // The button flips the state computed from the children, not the stored one.
                     // A half group (2) becomes 3 and is cleared, and a cleared group (3) becomes
                     // 1 and is fully checked.
                     int state  = computeSelectState(childItems);

                     state = invertState(state);

                     setGroupIcon(state,holder);

                     ArrayList<ToolItem> newItems = new ArrayList<>();

                     for (int i=0; i<childItems.size();i++) {

                         ToolItem toolItem = childItems.get(i);

                         // Only state 1 checks the children; state 3 unchecks them all.
                         toolItem.setChecked(state==1);

                         newItems.add(toolItem);

                     }

                     childAdapter.setItems(newItems);

                     try {

                         allGroups.get(groupPosition).setItems(newItems);

                         allGroups.get(groupPosition).setSelectState(state);


                         EventBus.getDefault().post(new EventMessage<Integer, Integer>(1017,new Pair<Integer,Integer>(1,1)));

                     }catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             });
		}
	}
    
    /*
     * 绑定点击事件---收缩
     */
	public final void bindToggle(final CategoryGroup categoryGroup, final GroupViewHolder holder) {
		// 设置Header标题点击改变展开关闭
		holder.header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The group's expanded flag follows the views, so a rebind keeps the state.
				int visibility = holder.childList.getVisibility();
				categoryGroup.setExpanded(visibility != View.VISIBLE);
				holder.childList.setVisibility(visibility == View.VISIBLE?View.GONE:View.VISIBLE);
				holder.arrow.setImageResource(visibility == View.VISIBLE?R.drawable.ic_down:R.drawable.ic_up);
			}
		});
	}
    
    /*
     * 根据子item判断组状态
     */
    public final int computeSelectState(ArrayList<ToolItem> list){

        // An empty list counts as all selected and gives 1, since allSelected finds no unchecked
        // item.
        if(allSelected(list)){

            return 1;
            
        }else if(noneSelected(list)){

            return 3;

        }else {

            return 2;
        }

    }
    
    
    /*
	 * 赋值图标--组
	 */
	public final void setGroupIcon(int status,GroupViewHolder holder){

	// Any status other than 1, 2 or 3, such as the -1 from invertState, leaves the icon unchanged.
	if(status == 1) {

		holder.typeIcon.setImageResource(R.drawable.rubbish_select_all);

	}else if(status == 2) {

		holder.typeIcon.setImageResource(R.drawable.rubbish_select_half);

	}else if(status == 3) {

		holder.typeIcon.setImageResource(R.drawable.rubbish_select_null);
	}

	}


	/*
	 * 置反勾选---先去掉半选
	 */
  
	public final int invertState(int status) {
		
		// Fully and partly checked groups both go to none checked, so one click on a half group
		// clears it rather than completing it.
		if(status==1||status == 2){
			
			return 3; 
		}else if(status ==3 ){
			
			return 1;
		}
				
			// Returned for any value outside 1 to 3.
			return -1;
	}
    /*
     * 子Item是否全部勾选
     */
   
    public final boolean allSelected(ArrayList<ToolItem> list) {
         // Stops at the first unchecked item; an empty list returns true.
         for (int i=0;i<list.size();i++){

             if (!list.get(i).isChecked()) {

                  return false;
             }
         }
         
         return true;
    }
   
    /*
     * 子Item是否全部未勾选
     */
    public final boolean noneSelected(ArrayList<ToolItem> list){

    	 // Stops at the first checked item; an empty list returns true.
    	 for (int i=0;i<list.size();i++){

    		  if (list.get(i).isChecked()) {
                  
    			 return false;
    		 }
    	 }
      return true;
    }

	/**
	 * The same list object becomes groups, while allGroups is cleared and refilled with its
	 * elements. Later additions or removals in the caller's list therefore reach groups but not
	 * allGroups.
	 */
	public void setGroups(ArrayList<CategoryGroup> groups) {
		this.groups = groups;
		
		notifyDataSetChanged();

		allGroups.clear();

		allGroups.addAll(groups);

	}
    
    public ArrayList<CategoryGroup> getAllGroups() {

    	return allGroups;
    }

	public class GroupViewHolder extends RecyclerView.ViewHolder {
		
		public TextView title;
		
		public ImageView arrow;
		
		public TextView sizeText;
		
		public LinearLayout header;

        public ImageView typeIcon;

        public RelativeLayout selectButton;

		public FixRecyclerView childList;

		public GroupViewHolder(View itemView) {
			super(itemView);
			
			header = itemView.findViewById(R.id.item_layout);

			title = itemView.findViewById(R.id.item_text);

			arrow = itemView.findViewById(R.id.item_arrow);

			sizeText = itemView.findViewById(R.id.item_mb);

			typeIcon = itemView.findViewById(R.id.item_type);

			selectButton = itemView.findViewById(R.id.item_select);

			childList = itemView.findViewById(R.id.frv_rubbish_list);

		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Every group row inflates the same layout, which must hold all the ids GroupViewHolder
		// looks up.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_clean, parent, false);

		return new GroupViewHolder(view);

	}

}

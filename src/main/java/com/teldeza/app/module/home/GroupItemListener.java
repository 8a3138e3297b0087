/*
 * Handles a tap in SurroundFragment's merchant group list. Choosing a different group stores its
 * name and id and starts a refresh. The title is then set and the filter checkbox clicked, and the
 * tapped row becomes the only selected row.
 */
package com.teldeza.app.module.home;

import android.view.View;

import com.teldeza.app.model.config.MerchantGroup;
import com.teldeza.app.module.adapter.GroupActionListener;

class GroupItemListener implements GroupActionListener {

    final SurroundFragment fragment;
    
    GroupItemListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MerchantGroup group = fragment.groups.get(position);
        if (group != null) {
            // Tapping the group that is already chosen skips the reload but still sets the title
            // and toggles the filter checkbox.
            if (fragment.chosenGroupId == null
                    || !fragment.chosenGroupId.equals(group.getId())) {
                fragment.chosenGroupName = group.getName();
                fragment.chosenGroupId = group.getId();
                fragment.refreshLayout.autoRefresh();
            }
            
            fragment.titleText.setText(fragment.chosenGroupName);
            fragment.filterCheckBox.performClick();
        }
        
        // Selection is updated even when the group is null, so a null entry can still show as
        // selected.
        fragment.groupAdapter.resetSelection();
        fragment.groupAdapter.selected[position] = true;
        fragment.groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {}
    
}

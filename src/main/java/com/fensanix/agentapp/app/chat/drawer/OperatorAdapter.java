/*
 * Renders a list of operators as rows in a LinearLayout whose first child is kept as the header.
 * In chat mode the rows are rebuilt only when the list changes, and the block is hidden for one
 * operator or none. When notChat is true it rebuilds on every call and stays visible. An optional
 * binder filters rows and updates the header.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.JivoOperatorUtils;

import java.util.ArrayList;
import java.util.List;

public class OperatorAdapter {
  private LinearLayout view;
  private List<IOperatorInfo> data = new ArrayList<>();
  interface IInfoBinder{
    void bindHeader(TextView header);
    boolean shouldBind(IOperatorInfo item);
  }

  IInfoBinder binder;
  TextView header;
  /**
   * setData hides the block when the list size is at most this value: 1 in chat, -1 otherwise, and
   * no size is ever that small.
   */
  int threshold = 1;

  public OperatorAdapter(boolean notChat){
    if(notChat){
      // -1 also makes compareData always report a change, so rows are rebuilt on every setData.
      threshold = -1;
    }
  }

  public void bindView(LinearLayout layout){
    this.view = layout;
    header = layout.findViewById(R.id.operator_list_header);
  }

  public void setBinder(IInfoBinder binder){
    this.binder = binder;
  }

  /**
   * bindView must be called first; the layout is used for inflation and child removal.
   */
  public void setData(List<IOperatorInfo> newData){
    // compareData returns true when the lists differ; only then are the rows replaced and the new
    // list kept by reference.
    if(compareData(data, newData)){
      data = newData;
      LayoutInflater inflater = LayoutInflater.from(view.getContext());
      // Removes every child except the first, which is the header.
      view.removeViews(1, view.getChildCount()-1);
      for(IOperatorInfo info : newData){
        // With no binder every operator gets a row; otherwise shouldBind filters them.
        if(binder == null || binder.shouldBind(info)){
          View child = inflater.inflate(R.layout.item_operator_short, view, false);
          OperatorViewHolder holder = new OperatorViewHolder(child);
          holder.bind(info);
          view.addView(child);
        }
      }
    }
    if(binder !=null) {
      binder.bindHeader(header);
    }
    // The count uses the unfiltered list, e.g. in chat two operators with one filtered out still
    // show the block with a single row.
    if(newData.size()<= threshold) {
      view.setVisibility(View.GONE);
    }else{
      view.setVisibility(View.VISIBLE);
    }
  }

  private boolean compareData(List<IOperatorInfo> oldData, List<IOperatorInfo> newData) {
    // In notChat mode every call counts as a change.
    if(threshold == -1){
      return true;
    }
    if (oldData.size() != newData.size()) {
      return true;
    }

    // Compares by position, e.g. old [A,B] and new [B,A] count as a change even with the same
    // members.
    for (int i = 0; i < oldData.size(); i++) {
      if (!JivoOperatorUtils.isTheSame(oldData.get(i), newData.get(i))) {
        return true;
      }
    }

    return false;
  }
}

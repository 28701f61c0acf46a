/*
 * Shows the subcategories of one estore category as an expandable list, with each subcategory as a
 * group and its own children as rows. onCreateView reads the category from the arguments set by
 * newInstance, wires the click listeners and then fills the adapter in setData. A click on a group
 * or row that has no children of its own sends the "clear_estore" broadcast, stores the chosen id
 * and name in static fields of EstoreCategoryListActivity and opens
 * EstoreCategoryProductListActivity. Each fragment of this kind listens for that same broadcast
 * and finishes its host activity when it arrives, so the open estore screens close together.
 */
package com.seltetix.create.app.v2.estore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.estore.EstoreCategoryListActivity;
import com.seltetix.create.app.v2.estore.EstoreCategoryProductListActivity;
import com.seltetix.create.app.v2.estore.adapter.ExpandableListAdapter;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;
import com.seltetix.create.app.v2.utility.BroadcastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EstoreSubCategoryFragment extends Fragment {
    public String category_id;
    public String cat_name;
    ExpandableListAdapter mSubCategoryAdapter;

    private int mPosition;

    private ExpandableListView subCategoryExpandableList;

    private EstoreCategoryModel.Info categoryModel;
    /**
     * Finishes the host activity when any screen sends "clear_estore". It is registered in
     * onCreateView and removed in onDestroy, or just before this fragment sends the broadcast
     * itself.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("clear_estore")) {
                getActivity().finish();
            }
        }
    };

    /**
     * Returns a new instance of this fragment for the given category
     * and position.
     */
    public static EstoreSubCategoryFragment newInstance(EstoreCategoryModel.Info category, int pos) {
        // The category travels in the arguments, so a fragment restored after a recreation gets it
        // back; the fragment has to be built through this method.
        EstoreSubCategoryFragment fragment = new EstoreSubCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        fragment.mPosition = pos;
        return fragment;
    }

    public EstoreSubCategoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The argument must have been put there by newInstance, since the cast and the later
        // getChildren calls assume a category is present.
        categoryModel = (EstoreCategoryModel.Info) getArguments().getSerializable("category");
        View view = inflater.inflate(R.layout.estore_subcategory_view, container, false);
        subCategoryExpandableList = (ExpandableListView) view.findViewById(R.id.lvExp);
        subCategoryExpandableList.setDividerHeight(getResources().getInteger(R.integer.divider_height_value));
        IntentFilter filter = new IntentFilter("clear_estore");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

        // groupPosition indexes categoryModel.getChildren() directly. This works because setData
        // adds the groups in that same order.
        subCategoryExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Only a leaf opens the product list. A group whose getChildren() has, say, 3
                // entries just opens or closes through the list's default handling.
                if (categoryModel.getChildren().get(groupPosition).getChildren().size() == 0) {
                    // Removing this fragment's own receiver first keeps the broadcast below from
                    // finishing this activity before the new one is started. The activity is then
                    // finished explicitly afterwards.
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
                    BroadcastUtils.send(getActivity(), "clear_estore", null);

                    Intent i = new Intent(getActivity(), EstoreCategoryProductListActivity.class);
                    // The chosen id and name are kept in static fields of
                    // EstoreCategoryListActivity, where other screens can read them.
                    EstoreCategoryListActivity.category_id = categoryModel.getChildren().get(groupPosition).getCategoryId();
                    EstoreCategoryListActivity.cat_name = categoryModel.getChildren().get(groupPosition).getCategoryName();
                    i.putExtra("category_id", category_id);
                    i.putExtra("cat_name", cat_name);
                    getActivity().startActivity(i);
                    getActivity().finish();
                }
                // Returning false leaves the click unconsumed, so the list still applies its
                // default expand or collapse behaviour.
                return false;
            }
        });

        subCategoryExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // This is the same leaf test one level deeper. The row at childPosition inside
                // group groupPosition opens the product list only if it has no children of its
                // own.
                if (categoryModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().size() == 0) {
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
                    BroadcastUtils.send(getActivity(), "clear_estore", null);

                    Intent i = new Intent(getActivity(), EstoreCategoryProductListActivity.class);
                    EstoreCategoryListActivity.category_id = categoryModel.getChildren().get(groupPosition).getChildren().get(childPosition).getCategoryId();
                    EstoreCategoryListActivity.cat_name = categoryModel.getChildren().get(groupPosition).getChildren().get(childPosition).getCategoryName();
                    i.putExtra("category_id", category_id);
                    i.putExtra("cat_name", cat_name);
                    getActivity().startActivity(i);
                    getActivity().finish();
                }
                // false leaves the child click unconsumed, so the list's default handling still
                // runs.
                return false;
            }
        });

        setData();
        return view;
    }

    /**
     * Builds the two structures that ExpandableListAdapter takes: an ordered list of groups and a
     * map from each group to its child list. For a category with no children, both are empty and
     * the list shows no rows.
     */
    private void setData() {
        ArrayList<EstoreCategoryModel.Info> subCategoryArray = new ArrayList<EstoreCategoryModel.Info>();
        HashMap<EstoreCategoryModel.Info, ArrayList<EstoreCategoryModel.Info>> subSubCategoryArray = new HashMap<EstoreCategoryModel.Info, ArrayList<EstoreCategoryModel.Info>>();
        for (EstoreCategoryModel.Info subCategory : categoryModel.getChildren()) {
            subCategoryArray.add(subCategory);
            subSubCategoryArray.put(subCategory, subCategory.getChildren());
        }

        mSubCategoryAdapter = new ExpandableListAdapter(getActivity(), subCategoryArray, subSubCategoryArray);
        subCategoryExpandableList.setAdapter(mSubCategoryAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView. LocalBroadcastManager ignores a receiver that
        // a click handler has already removed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
}

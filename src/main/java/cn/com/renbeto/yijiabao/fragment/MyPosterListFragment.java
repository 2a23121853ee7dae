/*
 * Shows the current user's own posters in a three-column grid loaded from
 * "api/poster/myPosterList" through the XGridFragment base class. Tapping a poster opens
 * ReadPosterActivity with the whole loaded list and the tapped index. A back press flips editMode
 * and redraws every cell, which shows or hides each poster's delete button. Confirming the delete
 * dialog removes the poster from the local list, asks getP() to delete it by id and animates the
 * removal.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.Poster.PosterEntity;
import cn.com.renbeto.yijiabao.ui.poster.PosterCreateActivity;
import cn.com.renbeto.yijiabao.ui.poster.ReadPosterActivity;
import cn.com.renbeto.yijiabao.widget.PosterDeleteDialog;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPosterListFragment extends XGridFragment<PosterEntity> {

    // When set, each poster shows its delete button
    private boolean editMode = false;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_poster_list;
    }

    @Override
    public String getPageKey() {
        return "pageNo";
    }

    @Override
    protected void initView() {
        super.initView();

        // The create-poster action always opens PosterCreateActivity with no extras.
        setPosterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PosterCreateActivity.class);
                startActivity(intent);
            }
        });
        setEmptyView(R.mipmap.pic_default_2, "您还未创建海报");

    }

    @Override
    protected Class<PosterEntity> getItemClass() {
        return PosterEntity.class;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(),3);
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String,String> params = new HashMap<>();
        // The endpoint path travels inside the params map under "URL"; no filter parameters are
        // sent, so the list depends only on what the server links to the request.
        params.put("URL", "api/poster/myPosterList");
        return params;
    }

    @Override
    public boolean onBackPressed() {
        // Every back press toggles the mode, so pressing twice returns to the original state. The
        // full redraw is needed because convertItem reads editMode only when each cell is bound.
        // The base class's result still decides whether the press is consumed.
        editMode = !editMode;
        getAdapter().notifyDataSetChanged();
        return super.onBackPressed();
    }

    @Override
    public void showList(List<PosterEntity> list) {

        super.showList(list);
    }

    @Override
    protected void onListItemClick(View view, int i) {
        Intent intent = new Intent(getActivity(), ReadPosterActivity.class);
        // The cast requires getDataList() to return an ArrayList; any other List type throws
        // ClassCastException here. The index i is sent under the "id" extra.
        intent.putExtra("urls", (ArrayList<PosterEntity>) getDataList());
        intent.putExtra("id", i);
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final PosterEntity entity, final int position) {
        holder.setImageUrl(R.id.imagePoster, entity.getImgUrl(), R.mipmap.poster_loading);
        // The caption view is always hidden in this list; only the image and, in edit mode, the
        // delete button are shown.
        holder.setVisible(R.id.contentPoster, View.GONE);
        // Both branches set visibility explicitly because holders are recycled and may still carry
        // the other state.
        if (editMode) {
            holder.setVisible(R.id.delete, View.VISIBLE);
        } else {
            holder.setVisible(R.id.delete, View.GONE);
        }
        // The listener is replaced on each bind and captures this cell's entity, not its holder,
        // so it stays correct after other items are removed.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PosterDeleteDialog dialog = new PosterDeleteDialog(getContext());
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up by entity before removal, not taken from the
                        // bound position, which goes stale after earlier deletions. For example,
                        // after the item at 0 is deleted, the one first bound at 2 is now at index
                        // 1, and 1 is what notifyItemRemoved needs.
                        int index = getDataList().indexOf(entity);
                        getDataList().remove(entity);
                        // The local list and the grid change right away, whatever result the
                        // delete request gets.
                        getP().deletePoster(entity.getId());
                        getAdapter().notifyItemRemoved(index);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}

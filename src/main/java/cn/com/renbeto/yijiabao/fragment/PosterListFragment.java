/*
 * Shows a three-column grid of posters of one category, taken from the "type" fragment argument
 * and sent as "code" to "api/poster/list" along with the stored brokerId. Each cell shows a
 * thumbnail and the author's name. Tapping a cell opens ReadPosterActivity with the whole loaded
 * list only when ApiUrls.loggedIn is set.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.Poster.PosterEntity;
import cn.com.renbeto.yijiabao.ui.poster.PosterCreateActivity;
import cn.com.renbeto.yijiabao.ui.poster.ReadPosterActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterListFragment extends XGridFragment<PosterEntity> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_poster_list;
    }

    @Override
    public String getPageKey() {
        return "pageNo";
    }

    @Override
    protected void initView() {
        super.initView();

        // The create-poster action opens PosterCreateActivity with no extras, the same as in the
        // user's own poster list.
        setPosterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PosterCreateActivity.class);
                startActivity(intent);
            }
        });
        // Shown by the base class when the request returns no posters.
        setEmptyView(R.mipmap.pic_default_2, "暂无数据");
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
        // Requires the fragment to have been created with arguments; with none, getArguments()
        // returns null and this line throws. A missing "type" key sends a null code.
        String type = getArguments().getString("type");
        params.put("URL", "api/poster/list");
        params.put("code", type);
        // Read fresh on each request; SPUtils gives "" when no brokerId has been stored.
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        return params;
    }

    @Override
    public void showList(List<PosterEntity> list) {
        super.showList(list);
    }

    /**
     * Both overrides only delegate, so paging and list display behave exactly as in the base
     * class.
     */
    @Override
    public void showPage(List<PosterEntity> list, int i, int i1) {

        super.showPage(list, i, i1);
    }

    @Override
    protected void onListItemClick(View view, int i) {
        // A tap opens the viewer only when ApiUrls.loggedIn is set. Otherwise a short toast is
        // shown and nothing opens.
        if (ApiUrls.loggedIn) {
            Intent intent = new Intent(getActivity(), ReadPosterActivity.class);
            // As in the user's own poster list, the cast requires getDataList() to return an
            // ArrayList.
            intent.putExtra("urls", (ArrayList<PosterEntity>) getDataList());
            intent.putExtra("id", i);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(),"请登录",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, PosterEntity entity, final int position) {
        // The thumbnail loader setImageSuolueUrl is used here, with poster_loading as the
        // placeholder.
        holder.setImageSuolueUrl(R.id.imagePoster, entity.getImgUrl(), R.mipmap.poster_loading);
        // Unlike the user's own list, the caption view stays visible and carries the author name.
        holder.setText(R.id.contentPoster, entity.getListAuthorName());

    }
}

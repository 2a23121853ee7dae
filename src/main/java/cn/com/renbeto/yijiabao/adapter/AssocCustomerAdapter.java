/*
 * Indexed contact-list adapter for picking a customer: title rows show index letters and content
 * rows show a name, round avatar and selection icon. Tapping a row marks its UserEntity selected,
 * saves its id and name with SPUtils under "selectCustoerID" and "selectCustoerName", and redraws
 * the list. A background thread then clears the flag 300 ms later.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.Picasso;

public class AssocCustomerAdapter extends IndexableAdapter<UserEntity>{

    private LayoutInflater inflater;
    private String headerText;
    private boolean enabled;

    public AssocCustomerAdapter(Context ctx) {
        super();
        // The inflater from the constructor's context is reused for every row.
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_assoc_customer, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final UserEntity entity) {
        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        // The row shows getNameNes, while the click stores getName.
        contentHolder.nameView.setText(entity.getNameNes());
        if (!StringUtils.isEmpty(entity.getHeadImg())){
            // The avatar is drawn through CircleTransform. Without one, the image that a recycled
            // view held before is cleared.
            Picasso.get().load(entity.getHeadImg()).transform(new CircleTransform()).into(contentHolder.avatarView);
        } else {
            contentHolder.avatarView.setImageDrawable(null);
        }

        // choose_icon marks the selected row, icon_choose the rest.
        if (entity.isSelect()){
            contentHolder.chooseView.setImageResource(R.mipmap.choose_icon);
        } else {
            contentHolder.chooseView.setImageResource(R.mipmap.icon_choose);
        }

        contentHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before notifyDataSetChanged so the redraw shows the chosen icon;
                // SPUtils keeps the choice after the flag is cleared again.
                entity.setSelect(true);
                SPUtils.getInstance().put("selectCustoerID",entity.getId());
                SPUtils.getInstance().put("selectCustoerName",entity.getName());
                notifyDataSetChanged();
                // The reset runs off the main thread and calls no notify method, so the chosen
                // icon stays until the row is bound again; if the sleep is interrupted the flag
                // stays true.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(300);
                            entity.setSelect(false);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        titleHolder.indexView.setText(indexTitle);
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView subtitleView;
        TextView extraView;
        ImageView avatarView,chooseView;
        RelativeLayout contactLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // These ids come from item_assoc_customer, inflated in onCreateContentViewHolder.
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            chooseView = (ImageView) itemView.findViewById(R.id.iv_choose);
            contactLayout = (RelativeLayout) itemView.findViewById(R.id.rl_con);
        }

    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // tv_index lives in item_index_contact.
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}

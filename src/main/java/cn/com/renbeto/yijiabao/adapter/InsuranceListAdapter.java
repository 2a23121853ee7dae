/*
 * A generic RecyclerView adapter that shows one header image in front of a list of T items, with
 * subclasses filling each item row through convert. The header takes position 0, so data item i
 * appears at position i+1 and the count is always one more than the list size. The header loads
 * tag as an image and, when tapped, opens the insurance details screen with an id parsed from
 * query. Item taps go to the listener registered with setOnItemClickListener.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.List;

/**
 * 通用适配器
 * <p>
 * 构造参数：
 * 1、 context    ：上下文
 * 2、 items      ：适配器的数据源
 * 3、 layoutId   ：列表页item的布局id
 * 4、 tag        ：接口返回的String类型数据，作用在HeadView上显示的数据
 * 5、 query      ：接口请求的传值，"="后为详情id
 */
public abstract class InsuranceListAdapter<T> extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    private Context context;
    private int layoutId;                               //列表布局
    private List<T> items;                              //列表主体数据源
    private String tag;                                 //头部显示的数据
    private String query;                               //头部点击跳转的参数

    //item点击事件
    private OnItemClickListener itemClickListener;

    //公共构造方法
    public InsuranceListAdapter(Context context, List<T> items, int layoutId, String tag, String query) {
        this.context = context;
        // The caller's list is stored by reference, so addAll and updateData also change that
        // list.
        this.items = items;
        this.tag = tag;
        this.layoutId = layoutId;
        this.query = query;
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        // Appends to the list and redraws every row.
        notifyDataSetChanged();
    }

    //返回每个条目的布局样式
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. Only position 0 yields 0, which
        // onCreateViewHolder turns into the header.
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row.
        return items.size() + 1;
    }

    //条目点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BaseViewHolder) {
            // Subtracting one turns the adapter position into the data index; for example,
            // position 3 binds items.get(2).
            convert(context, holder, items.get(position - 1));

            ((BaseViewHolder) holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        // The listener gets the adapter position, which counts the header, not the
                        // data index.
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        } else {
            // Any holder that is not a BaseViewHolder is the header, and its image is loaded from
            // tag.
            ImageLoader2.loadRoundedImage(tag, ((HeadViewHolder) holder).imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 occurs only at position 0, because getItemViewType returns the position
        // itself.
        if (viewType == 0) {
            View headView = LayoutInflater.from(context).inflate(R.layout.head_insurance, parent, false);
            return new HeadViewHolder(headView);
        }

        // 把布局变成view对象
        View item = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 把view放在viewholder容器中
        BaseViewHolder baseViewHolder = new BaseViewHolder(item);
        // 返回viewholder
        return baseViewHolder;
    }

    public void updateData(List<T> datas) {
        // Replaces the contents in place, keeping the same list object.
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    //声明一个抽象的方法，绑定赋值
    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T t);

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InsuranceDetailsActivity.class);
                    InsuranceEntity insuranceEntity = new InsuranceEntity();
                    // Parses the text after the first "=" (up to any next "=") as an integer; for
                    // example, "id=42" gives 42. Query must hold "=" followed by a number, or the
                    // tap throws.
                    insuranceEntity.setId(Integer.parseInt(query.split("=")[1]));
                    intent.putExtra("entity", insuranceEntity);
                    context.startActivity(intent);
                }
            });
        }
    }
}

/*
 * A RecyclerView adapter for team member dynamics, showing broker name, grade, a round avatar and
 * note/time text for each entry. The list is kept by reference, so outside changes show up after a
 * notify. A row tap opens member info in mode 0 or a business-card web page in mode 1, as chosen
 * by setMode.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import java.util.List;

public class BelongTeamAdapter extends RecyclerView.Adapter<BelongTeamAdapter.TeamViewHolder> {
    private List<BelongTeam2Entity.ResultBean.TeamDynamicsBean> items;
    private Context context;
    private int clickMode = 0; //0:打开成员信息，1：打开名片网页
    public BelongTeamAdapter(List<BelongTeam2Entity.ResultBean.TeamDynamicsBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * The mode is read when a row is tapped, so no rebind is needed. Any value other than 0 or 1
     * makes taps do nothing.
     */
    public void setMode(int mode) {
        this.clickMode = mode;
    }
    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach (false), because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_team, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getBrokerName());
        holder.positionView.setText(items.get(position).getBrokerGrade());
        ImageLoader2.loadCircleImage(items.get(position).getHeadImg(),holder.avatarView);
           if (items != null) {
	            if (items.size() > 0) {
		            // The row shows its own entry's note and time.
		            holder.contentView.setText(items.get(position).getNote());
		            holder.timeView.setText(items.get(position).getCreateTime());
	            }
	            // When the list holds more than one entry, the second note and time views get this
	            // same entry's values.
	            if (items.size()>1){
		            holder.content2View.setText(items.get(position).getNote());
		            holder.time2View.setText(items.get(position).getCreateTime());
	            }
            }

    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView content2View;
        TextView positionView;
        TextView timeView;
        TextView time2View;
        ImageView avatarView;

        public TeamViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            contentView = (TextView) itemView.findViewById(R.id.content);
            content2View = (TextView) itemView.findViewById(R.id.content2);
            positionView = (TextView) itemView.findViewById(R.id.position);
            timeView = (TextView) itemView.findViewById(R.id.time);
            time2View = (TextView) itemView.findViewById(R.id.time2);
            avatarView = (ImageView) itemView.findViewById(R.id.imageView);
            // The listener is attached once per holder. It reads getLayoutPosition at tap time, so
            // a recycled holder opens the row it currently shows.
            itemView.findViewById(R.id.fatherView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickMode == 0) {
                        Intent intent = new Intent(context, TeamPersonInfoActivity.class);
                        // TeamPersonInfoActivity gets the tapped entry's broker id as the
                        // "brokerId" extra.
                        intent.putExtra("brokerId", items.get(getLayoutPosition()).getBrokerId());
                        context.startActivity(intent);
                    }else if (clickMode == 1) {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        // For example, brokerId 42 gives appUrl +
                        // "ourCards.html?brokerId=42&platCode=Android", opened with the title
                        // "个人名片".
                        intent.putExtra("url",ApiUrls.appUrl+"ourCards.html?brokerId="+items.get(getLayoutPosition()).getBrokerId()+"&platCode=Android");
                        intent.putExtra("title","个人名片");
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
}

/*
 * Shows a list of team dynamics. Each row is filled with the broker's name, note, grade, date and
 * avatar from the TeamPersonInfoEntity.Dynamics entry at that position. Views are looked up once
 * per holder in its constructor, so binding only sets values.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.team.TeamPersonInfoEntity;

import java.util.List;

public class TeamPersonInfoAdapter extends RecyclerView.Adapter<TeamPersonInfoAdapter.PersonViewHolder> {

    /**
     * Held by reference, so after changing it the owner must notify the adapter to keep the count
     * and the rows in step.
     */
    private List<TeamPersonInfoEntity.Dynamics> dynamics;
    private Context context;

    public TeamPersonInfoAdapter(List<TeamPersonInfoEntity.Dynamics> dynamics, Context context) {
        this.dynamics = dynamics;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        holder.nameView.setText(dynamics.get(position).getBrokerName());
        holder.contentView.setText(dynamics.get(position).getNote());
        holder.positionView.setText(dynamics.get(position).getBrokerGrade());
        holder.timeView.setText(dynamics.get(position).getDate());
        // ImageLoader2 loads the avatar into the reused view.
        ImageLoader2.loadAvatar(dynamics.get(position).getHeadImg(),holder.avatarView);

    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_team, parent, false);
        return new PersonViewHolder(view);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        TextView contentView;
        TextView positionView;
        TextView timeView;
        ImageView avatarView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            contentView = (TextView) itemView.findViewById(R.id.content);
            positionView = (TextView) itemView.findViewById(R.id.position);
            timeView = (TextView) itemView.findViewById(R.id.time);
            avatarView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}

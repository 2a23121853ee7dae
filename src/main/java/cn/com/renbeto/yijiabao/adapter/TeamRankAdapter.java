/*
 * Shows teams as ranked RecyclerView rows, with member count, premium text, team name and a rank
 * badge. The displayed rank comes only from the row's position in the list as given.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.home.TeamRank;

import java.util.List;

public class TeamRankAdapter extends RecyclerView.Adapter {
    private List<TeamRank> rankList;
    public TeamRankAdapter(List<TeamRank> rankList){
        this.rankList=rankList;
    }
    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only creates TeamRankHolder.
        TeamRankHolder holder=(TeamRankHolder)viewHolder;
        holder.memberCount.setText("成员"+rankList.get(i).getBrokerNum()+"人");
        // Appending an empty string turns the value into text, so a null shows as the word null.
        holder.money.setText(rankList.get(i).getSumPremString()+"");
        holder.teamName.setText(rankList.get(i).getMkServiceName());
        // Positions 0 to 2 show a medal image with no text, while later rows show position plus
        // one, so position 3 reads 4. Each branch sets both text and background, so a recycled row
        // that once held a medal does not keep it.
        if(i==0){
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.rank_one);
        }else if(i==1){
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.rank_two);
        }else if(i==2){
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.rank_three);
        }else {
            holder.rank.setText(i+1+"");
            holder.rank.setBackgroundColor(0xffFFFFFF);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team_rank, viewGroup, false);
        return new TeamRankHolder(view);
    }

    public class TeamRankHolder extends RecyclerView.ViewHolder {
        private TextView rank,memberCount,teamName,money;
        public TeamRankHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.photo);
            teamName=view.findViewById(R.id.teamName);
            memberCount=view.findViewById(R.id.memberCount);
            money=view.findViewById(R.id.money);
        }
    }
}

/*
 * Renders RCImageTextMessage card messages in a RongIM chat as a bubble with title, detail and
 * image, and opens tapped cards in EVAWebActivity. newView inflates the item and stores a
 * ViewHolder as its tag, and bindView reads that holder back for each position. The @ProviderTag
 * ties this provider to the message class.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;

import com.squareup.picasso.Picasso;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RCImageTextMessage.class)
public class ImageTextMessageProvider extends IContainerItemProvider.MessageProvider<RCImageTextMessage> {
    @Override
    public void bindView(View v, int position, RCImageTextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The bubble side is set before the null check, so even an item without content shows the
        // right bubble for its direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layoutView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.layoutView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        if (content == null)
            return;
        if (content.getTitle() != null)
            holder.titleView.setText(content.getTitle());
        if (content.getDetail() != null)
            holder.detailView.setText(content.getDetail());
        // Picasso loads the image asynchronously into the holder's ImageView.
        Picasso.get().load(content.getImageUrl()).into(holder.imageView);
    }

    @Override
    public Spannable getContentSummary(RCImageTextMessage data) {
        // No summary text is supplied for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, RCImageTextMessage content, UIMessage message) {
        // Only an empty extra or an http or https one opens the page. For example, "tel:123"
        // returns here, while "" or null still opens EVAWebActivity with that empty url.
        String url = content.getExtra();
        if (!TextUtils.isEmpty(url) && !isWebUrl(url)) {
            return;
        }
        Intent intent = new Intent(view.getContext(), EVAWebActivity.class);
        intent.putExtra("url", content.getExtra());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("subtitle", content.getDetail());
        intent.putExtra("imageUrl", content.getImageUrl());
        // extra serves as both the page url and the share url; the message's shareUrl field is not
        // passed.
        intent.putExtra("shareUrl", content.getExtra());
        intent.putExtra("contentId", "");
        intent.putExtra("isShare", true);
        view.getContext().startActivity(intent);
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the list container supplies layout params later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_text_image, null);

        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.tv_message_title);
        holder.detailView = (TextView) view.findViewById(R.id.tv_message_detail);
        holder.imageView = (ImageView) view.findViewById(R.id.imv_message_pic);
        holder.layoutView = (LinearLayout) view.findViewById(R.id.ll_rc_text_image_message);
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView detailView;
        ImageView imageView;
        LinearLayout layoutView;
    }
}

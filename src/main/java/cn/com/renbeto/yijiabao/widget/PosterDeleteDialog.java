/*
 * Confirmation dialog for deleting a poster: Cancel dismisses it, and the caller supplies the
 * Delete action. bindView looks up both buttons in the dialog_poster_delete layout.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;

public class PosterDeleteDialog extends BaseDialog {
    private View rootView;
    private TextView cancel,delete;

    public PosterDeleteDialog(Context context) {
        super(context);
    }


    @Override
    public void bindView() {
        cancel = (TextView) findViewById(R.id.cancel);
        delete = (TextView) findViewById(R.id.delete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * delete is assigned only in bindView, so call this after bindView has run, or the field is
     * still null.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        delete.setOnClickListener(onClickListener);
    }
    public void setContent(String content){

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_poster_delete;
    }

}

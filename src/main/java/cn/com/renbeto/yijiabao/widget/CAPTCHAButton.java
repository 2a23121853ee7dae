/*
 * Makes a button that requests a verification code and then counts down before allowing another
 * request. A caller registers its click listener together with the phone-number field. On a tap
 * the button validates the number, starts the countdown, marks itself busy and only then forwards
 * the click. The timer's ticks and its finish restyle the label, and the finish also clears the
 * busy flag.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public class CAPTCHAButton extends AppCompatButton {
    private Context context;
    /**
     * Shared by every instance; a button's timer length is fixed when the button is built, while
     * count is reset from the current value at each finish.
     */
    public  static int countTime = 90;
    private int count = countTime;
    private View.OnClickListener l;
    private TextView phoneView;
    private boolean isOnChanging = false;
    public CAPTCHAButton(Context context) {
        super(context);
        this.context = context;
        initCheckButton();
    }

    /**
     * Accepts any text of exactly 11 characters; phoneView must be set through
     * setOnButtonClickListener before the first tap.
     */
    public boolean checkPhone() {//手机号校验
        if (phoneView.getText().toString().length() != 11) {
            showToastDialog("是11位手机号哦", "知道了");
            return false;
        }
        return true;
    }

    public void showToastDialog(String content,String okText){

    }

    private CountDownTimer countDownTimer;

    public CAPTCHAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCheckButton();
    }

    public void initCheckButton() {
        setGravity(Gravity.CENTER);
        setPadding(20, 0, 20, 0);
        setText("获取验证码");
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.parseColor("#7BAAFF"));
        // Each start runs countTime seconds with a one-second interval. onFinish resets count and clears
        // isOnChanging.
        countDownTimer = new CountDownTimer(countTime * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                // The platform timer ticks once right at start, so with countTime 90 the label
                // first reads 89s.
                count = count - 1;
                setTextColor(Color.parseColor("#C2C2C2"));
                setText("重新获取(" + count+"s)");
            }

            @Override
            public void onFinish() {
                count = countTime;
                setTextColor(Color.parseColor("#7BAAFF"));
                setText("重新获取");
                isOnChanging = false;
            }
        };
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps do nothing; during a countdown, a tap only re-runs the
                // phone check and sends no request.
                if (!isOnChanging && l != null&&checkPhone()) {
                    countDownTimer.start();//开始倒计时
                    isOnChanging = true;//设置正在倒计时的标志
                    l.onClick(CAPTCHAButton.this);
                }else if(l!=null){
                    checkPhone();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnClickListener l,TextView phoneView) {
        this.l = l;
        this.phoneView=phoneView;
    }
}

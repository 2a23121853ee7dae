/*
 * Reads and edits broker profile data through StyleShowApi, putting the server path in the params
 * under "URL". Callback statuses go to the StyleShowView: 200 shows the entity, 402 asks the user
 * to authenticate again. Each call assigns a new StyleShowApi to the shared api field.
 * loadBrokerInfo opens the loading dialog before its request, while saveBrokerInfo only dismisses
 * it in its callback.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.api.StyleShowApi;
import cn.com.renbeto.yijiabao.entity.StyleShowEntity;
import cn.com.renbeto.yijiabao.mvp.MvpPresenter;
import cn.com.renbeto.yijiabao.view.StyleShowView;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class BrokerPresenter extends MvpPresenter<StyleShowView> {
    private StyleShowApi api;


    /**
     * The id is joined to an empty string to make a String. Statuses other than 200 and 402
     * dismiss the dialog and make no other view call.
     */
    public void saveBrokerInfo(StyleShowEntity broker) {
        api = new StyleShowApi();

        Map params = new HashMap<>();
        params.put("URL", "api/broker/edit");
        params.put("id", "" + broker.getId());
        params.put("name", broker.getName());
        params.put("nickName", broker.getNickName());
        params.put("wechat", broker.getWechat());
        params.put("headImg", broker.getHeadImg());
        params.put("individual", broker.getIndividual());
        params.put("companyPro", broker.getCompanyPro());
        params.put("brokeGrade", broker.getBrokeGrade());

        api.getStyleShow(params, new ResultCallback<StyleShowEntity>() {
            @Override
            public void onResult(int status, String msg, StyleShowEntity broker) {
                getView().dismissLoadingDialog();
                if (status == 200) {
                    getView().showStyles(broker);
                } else if (status == 402) {
                    getView().authAgain();
                }
            }
        });
    }

    /**
     * The token and brokerId come from SPUtils storage. Any status other than 200 or 402 shows msg
     * in an error dialog.
     */
    public void loadBrokerInfo() {
        getView().showLoadingDialog();
        api = new StyleShowApi();

        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/broker/show");
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));

        api.getStyleShow(params, new ResultCallback<StyleShowEntity>() {
            @Override
            public void onResult(int status, String msg, StyleShowEntity broker) {
                getView().dismissLoadingDialog();
                if (status == 200) {
                    getView().showStyles(broker);
                } else if (status == 402) {
                    getView().authAgain();
                } else {
                    getView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * Adds the "URL" entry to the caller's own map before sending it. On 200 the view gets
     * showStyles(null) instead of a parsed entity, and other statuses are dropped without a view
     * call.
     */
    public void updateBrokerInfo(Map<String, Object> params) {
        api = new StyleShowApi();
        params.put("URL", "api/broker/edit");
        api.getStyleShowRaw(params, new ResultCallback<String>() {
            @Override
            public void onResult(int status, String msg, String broker) {
                if (status == 200) {
                    getView().showStyles(null);
                }
            }
        });
    }

}

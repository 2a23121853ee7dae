/*
 * Fetches poster categories and creates posters through PosterApi, making a new PosterApi for each
 * call and passing the outcome to the attached view.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.PosterApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.entity.Poster.PosterTypeEntity;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.view.PosterViews;

import java.util.List;

/**
 * getView() is cast to PosterViews.PosterTypeView or PosterViews.PosterLoadCallback, depending on
 * the method.
 */
public class PosterPresenter extends BasePresenter {
    private PosterApi posterRequest;

    public void loadPosterTypes() {
        posterRequest = new PosterApi();
        // The code is not examined; the result list goes straight to showPosterTypes.
        posterRequest.getPosterCategories(new ResultCallback<List<PosterTypeEntity>>() {
            @Override
            public void onResult(int code, String message, List<PosterTypeEntity> result) {
                ((PosterViews.PosterTypeView) getView()).showPosterTypes(result);
            }
        });
    }

    public void createPoster(String imageUrl) {
        posterRequest = new PosterApi();
        // The raw ResultCallback delivers the result as an Object, which is not read. The dialog
        // is dismissed on every reply, and only a 200 code signals completion.
        posterRequest.createPoster(imageUrl, new ResultCallback() {
            @Override
            public void onResult(int code, String message, Object result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((PosterViews.PosterLoadCallback) getView()).onComplete();
                }
            }
        });
    }

    public void release() {

    }
}

/*
 * Groups three callbacks: poster lists, poster type lists and a no-argument completion signal.
 * Unlike the other view contracts here, none of them extends MvpView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.Poster.PosterEntity;
import cn.com.renbeto.yijiabao.entity.Poster.PosterTypeEntity;

import java.util.List;

public interface PosterViews {
    interface PosterListView {
        void showPosters(List<PosterEntity> posters);
    }

    interface PosterTypeView {
        void showPosterTypes(List<PosterTypeEntity> types);
    }

    interface PosterLoadCallback {
        void onComplete();
    }
}

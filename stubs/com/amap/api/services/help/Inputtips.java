// Stand-in for AMap Search's Inputtips: suggests the places of PoiItem.PLACES in the city whose name or
// address holds the typed text, answered on the main looper with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem p : PoiItem.PLACES) {
            // The city always limits the tips here, while AMap's Inputtips limits them to the city
            // only when the query's city limit is set.
            if ((p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword)) && p.inCity(query.city)) {
                Tip tip = new Tip();
                tip.setID(p.getPoiId());
                tip.setName(p.getTitle());
                tip.setAddress(p.getSnippet());
                tip.setDistrict(p.getCityName());
                tip.setPostion(p.getLatLonPoint());
                tips.add(tip);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}

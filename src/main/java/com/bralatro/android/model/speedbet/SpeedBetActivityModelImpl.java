/*
 * Speed-bet activity model that adds one settable reference to the speed-bet product model, which
 * is null until setSpeedBetProductsModel is called.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.android.view.model.SpeedBetActivityModel;

public class SpeedBetActivityModelImpl extends SpeedBetActivityModel {

    private SpeedBetProductModel speedBetProductsModel;

    public void setSpeedBetProductsModel(SpeedBetProductModel speedBetProductsModel) {
        this.speedBetProductsModel = speedBetProductsModel;
    }

    public SpeedBetProductModel getSpeedBetProductsModel() {
        return speedBetProductsModel;
    }
}

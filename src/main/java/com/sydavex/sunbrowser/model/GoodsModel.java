/*
 * Carries one discounted price as a double; with App.priceInfo set to 6.6, DialogsTest expects
 * FreeAdVipDialog to show "6.6".
 */
package com.sydavex.sunbrowser.model;

public class GoodsModel {

    double discounted_price;

    public double getDiscounted_price() {
        return discounted_price;
    }

    public void setDiscounted_price(double discounted_price) {
        this.discounted_price = discounted_price;
    }
}

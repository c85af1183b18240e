/*
 * Relays Permissions4M results to ProductDetailActivity for request codes 114 and 115 only; any
 * other code is ignored. Grant, denial and rationale each call the activity method of the same
 * name with the code, and the intent callback hands its intent to nonRationale. customRationale
 * returns false for every code, including unknown ones.
 */
package com.syderen.xam.ui.main.shop;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class ProductDetailActivity$$PermissionsProxy implements
    AnnotationWrapper.PermissionsProxy<ProductDetailActivity> {
  @Override
  public void granted(ProductDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 114:
        target.granted(114);
        break;
      case 115:
        target.granted(115);
        break;
    }
  }

  @Override
  public void denied(ProductDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 114:
        target.denied(114);
        break;
      case 115:
        target.denied(115);
        break;
    }
  }

  @Override
  public void rationale(ProductDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 114:
        target.rationale(114);
        break;
      case 115:
        target.rationale(115);
        break;
    }
  }

  @Override
  public void intent(ProductDetailActivity target, int requestCode, Intent intent) {
    switch (requestCode) {
      case 114:
      case 115:
        // Both codes fall through to one call, which passes the received code and intent on
        // unchanged.
        target.nonRationale(requestCode,intent);
    }
  }

  @Override
  public boolean customRationale(ProductDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 114:
        return false;
      case 115:
        return false;
    }
    return false;
  }

  @Override
  public void startSyncRequestPermissionsMethod(ProductDetailActivity target) {
    Permissions4M.requestPermission(target,"null",0);
  }
}

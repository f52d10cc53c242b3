package com.pelleren.vtcid.lib.security;

import java.util.ArrayList;

public final class SecurityResponse {
   private String description = "";
   /**
    * No accessor here; only package code can reach it.
    */
   ArrayList<SecurityResponse> items = null;
   /**
    * Held as int while StarBalanceTask reads balances as long, so large values would not fit.
    */
   private int freezeStar;
   /**
    * -2 means no status has been set yet.
    */
   private int responseStatus = -2;
   private int starBalance;

   public final String getDescription() {
      return this.description;
   }

   public final void setResponseStatus(int status) {
      this.responseStatus = status;
   }

   public final void setDescription(String desc) {
      this.description = desc;
   }

   public final int getResponseStatus() {
      return this.responseStatus;
   }

   public final void setStarBalance(int balance) {
      this.starBalance = balance;
   }

   public final int getStarBalance() {
      return this.starBalance;
   }

   public final void setFreezeStar(int freezeStar) {
      this.freezeStar = freezeStar;
   }

   public final int getFreezeStar() {
      return this.freezeStar;
   }
}

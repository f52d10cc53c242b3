/*
 * Holds one parsed security-service reply: description text, response status, service status and
 * service id, plus a list of nested item replies that package code can reach.
 */
package com.pelleren.vtcid.lib.security;

import java.util.ArrayList;

public final class SecurityResponse {
   private String description = "";
   /**
    * No accessor here; only package code can reach it.
    */
   ArrayList<SecurityResponse> items = null;
   /**
    * The item's ServiceStatus; 1 makes OtpController open in cancel mode.
    */
   private int serviceStatus;
   /**
    * Stays -2 until setResponseStatus is called, so an unset status is never mistaken for 0.
    */
   private int responseStatus = -2;
   private int serviceId;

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

   public final void setServiceId(int serviceId) {
      this.serviceId = serviceId;
   }

   public final int getServiceId() {
      return this.serviceId;
   }

   public final void setServiceStatus(int serviceStatus) {
      this.serviceStatus = serviceStatus;
   }

   public final int getServiceStatus() {
      return this.serviceStatus;
   }
}

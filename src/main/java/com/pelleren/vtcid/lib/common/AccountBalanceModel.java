package com.pelleren.vtcid.lib.common;

/**
 * Thong tin thay doi so du nguoi choi
 *
 */

public class AccountBalanceModel {

}

/*
 * Folds a list of code and value pairs from the server into a single SystemBean of withdrawal and
 * other settings.
 */
package com.cynebex.wallet.net.response;

import com.cynebex.wallet.bean.SystemBean;

import java.util.List;

public class SystemResponse {
    private List<SystemBean> tipList;

    public SystemBean getSystem() {
        // Returns null when tipList is null or empty. Otherwise it fills one new bean by code and
        // ignores codes other than 00 to 05, and a later entry with the same code overwrites an
        // earlier one.
        SystemBean systemBean = null;
        if (tipList != null && !tipList.isEmpty()) {
            systemBean = new SystemBean();
            for (SystemBean bean : tipList) {
                switch (bean.getParamcode()) {
                    case "00":
                        // Codes 00 and 02 are parsed as numbers: a value of 2.5 stores 2.5, while
                        // text such as abc stores 0 instead of failing.
                        try {
                            systemBean.setWithdrawMoney(Double.parseDouble(bean.getParamvalue()));
                        } catch (NumberFormatException e) {
                            systemBean.setWithdrawMoney(0);
                        }
                        break;
                    case "01":
                        systemBean.setWithdrawDate(bean.getParamvalue());
                        break;
                    case "02":
                        try {
                            systemBean.setWithdrawFee(Double.parseDouble(bean.getParamvalue()));
                        } catch (NumberFormatException e) {
                            systemBean.setWithdrawFee(0);
                        }
                        break;
                    case "03":
                        systemBean.setHomeFee(bean.getParamvalue());
                        break;
                    case "04":
                        systemBean.setShareMoney(bean.getParamvalue());
                        break;
                    case "05":
                        systemBean.setExchangeDate(bean.getParamvalue());
                        break;
                }
            }
        }
        return systemBean;
    }
}

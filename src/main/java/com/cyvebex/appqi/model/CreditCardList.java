package com.cyvebex.appqi.model;

import java.util.List;

/**
 * One page of credit cards.
 */
public class CreditCardList extends BaseList {
    private List<CreditCardInfo> data;

    public List<CreditCardInfo> getData() {
        return data;
    }
}

package com.quabetix.deyi.protocol;

import java.io.Serializable;

/**
 * Care advice for one body part, built by Gson from the data of skinwater/advice.
 */
public class SKINADVICE implements Serializable {

    public String advice;

    public String getAdvice() {
        return this.advice;
    }
}

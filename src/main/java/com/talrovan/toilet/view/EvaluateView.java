/*
 * Callbacks for an Evaluates.NumberDataBean list and a boolean add outcome, plus two separate
 * error paths that each take a message and a number.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.Evaluates;

import java.util.List;

public interface EvaluateView {

    void Error(String msg, int number);

    void evaluates(List<Evaluates.NumberDataBean> list);

    void evaluateAdd(boolean isOK);

    void evaluatesError(String msg, int number);
}

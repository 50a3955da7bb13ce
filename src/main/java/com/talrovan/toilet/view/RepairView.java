/*
 * Callbacks for a boolean repair outcome, or an error with a message and number.
 */
package com.talrovan.toilet.view;

public interface RepairView {

    void Error(String msg, int number);

    void repair(boolean isOK);
}

/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.talrovan.toilet.view;

public interface BaseView {

}

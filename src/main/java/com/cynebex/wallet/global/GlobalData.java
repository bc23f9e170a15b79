/*
 * Declares an empty public class with no fields or methods.
 */
package com.cynebex.wallet.global;

public class GlobalData {

}

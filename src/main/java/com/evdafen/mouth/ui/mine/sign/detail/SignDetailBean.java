/*
 * An empty type with no fields or methods; Gson maps no keys into it.
 */
package com.evdafen.mouth.ui.mine.sign.detail;

public class SignDetailBean {

}

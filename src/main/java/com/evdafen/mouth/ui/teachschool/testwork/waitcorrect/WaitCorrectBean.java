/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.evdafen.mouth.ui.teachschool.testwork.waitcorrect;

public class WaitCorrectBean {
}

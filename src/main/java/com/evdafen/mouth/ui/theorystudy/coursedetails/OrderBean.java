/*
 * An empty type with no fields, so Gson maps no JSON keys into it.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails;

public class OrderBean {
}

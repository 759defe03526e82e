/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.fenvitia.jshtv;

public class DataBindingTriggerClass {
}

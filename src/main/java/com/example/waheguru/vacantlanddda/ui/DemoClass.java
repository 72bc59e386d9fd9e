/*
 * Holds one mutable static uname string shared across the whole process.
 */
package com.example.waheguru.vacantlanddda.ui;

public class DemoClass {
   public static String uname;
}

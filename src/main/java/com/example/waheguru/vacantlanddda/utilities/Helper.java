package com.example.waheguru.vacantlanddda.utilities;

/**
 * Values shared between screens: the chosen path (flag) and the demolition record that
 * DemolitionAdapter hands to DetailUser.
 */
public class Helper {
    public static String flag = "";
    public static String loc;
    public static String locality;
    public static String zons;
    public static String division_contact;
    public static String sr_no_in_primary_list;
    public static String unique_demo;
    public static String landuse;
    public static int dept_id;
    public static int dmo_land_id;
}

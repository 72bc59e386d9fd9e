/*
 * Marker interface implemented by the model classes, making them Serializable and matching
 * Deserializer's IPoJo type.
 */
package com.example.waheguru.vacantlanddda.json;

import java.io.Serializable;

public interface IPoJo extends Serializable {

}

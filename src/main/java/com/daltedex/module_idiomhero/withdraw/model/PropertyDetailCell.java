package com.daltedex.module_idiomhero.withdraw.model;

import java.io.Serializable;

/**
 * One row of the property history page; nothing in this module reads its fields.
 */
public class PropertyDetailCell implements Serializable {
}

// Stand-in for Firebase Storage's StorageReference: the app only declares fields of this type.
package com.google.firebase.storage;

/**
 * Has no methods, unlike Firebase Storage's StorageReference.
 */
public class StorageReference {
}

/*
 * Stand-in for Firebase's components.Component (Firebase is not served here): a component that a
 * registrar contributes; the app only names the type.
 */
package com.google.firebase.components;

/**
 * Empty, unlike Firebase's Component, which has a builder and members.
 */
public final class Component<T> {
}

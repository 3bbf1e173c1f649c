/*
 * Empty abstract base that adds nothing to the NotchImpl contract.
 */
package app.notch.impl;

public abstract class BaseNotchImpl implements NotchImpl {
}

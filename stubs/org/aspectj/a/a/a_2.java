/*
 * Small working replacement for the aspect runtime's around closure, under the obfuscated name
 * the first commit's closures extend.
 */
package org.aspectj.a.a;

public abstract class a_2 {
    public Object[] state;

    public a_2(Object[] state) {
        this.state = state;
    }

    public abstract Object run(Object[] args);

    /** Binds the join point held in the last slot of state to this closure and returns it. */
    public org.aspectj.lang.a_2 linkClosureAndJoinPoint(int flags) {
        org.aspectj.lang.a_2 joinPoint = (org.aspectj.lang.a_2) state[state.length - 1];
        joinPoint.setClosure(this);
        return joinPoint;
    }
}

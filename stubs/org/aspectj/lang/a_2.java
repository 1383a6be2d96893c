/*
 * Small working replacement for the aspect runtime's join point, under the obfuscated name the
 * first commit calls. proceed() runs the around closure linked to it.
 */
package org.aspectj.lang;

public class a_2 {
    private final a_3 staticPart;
    private final Object thisObject;
    private final Object target;
    private final Object[] args;
    private org.aspectj.a.a.a_2 closure;

    public a_2(a_3 staticPart, Object thisObject, Object target, Object[] args) {
        this.staticPart = staticPart;
        this.thisObject = thisObject;
        this.target = target;
        this.args = args;
    }

    public a_3 getStaticPart() {
        return staticPart;
    }

    public Object getTarget() {
        return target;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setClosure(org.aspectj.a.a.a_2 closure) {
        this.closure = closure;
    }

    /** Runs the original method body through the linked closure. */
    public Object proceed() {
        return closure.run(closure.state);
    }

    /** The static part: kind, signature and source location. */
    public static class a_3 {
        private final String kind;
        private final String signature;
        private final String location;

        public a_3(String kind, String signature, String location) {
            this.kind = kind;
            this.signature = signature;
            this.location = location;
        }

        public String getKind() {
            return kind;
        }

        public String getSignature() {
            return signature;
        }

        @Override
        public String toString() {
            return kind + "(" + signature + ") at " + location;
        }
    }
}

/*
 * Serializable holder of request description strings and a nested author record, whose public
 * fields are set directly; both toString methods print every field.
 */
package jzy.com.magicrider.common;

import java.io.Serializable;

public class RequestInfo implements Serializable {

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;


    @Override
    public String toString() {
        // The author part comes from Author.toString, or prints null when no author is set.
        return "RequestInfo{" +
                "method='" + method + '\'' +
                ", ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", upload='" + upload + '\'' +
                ", author=" + author +
                '}';
    }




    /**
     * As a non-static inner class, each Author keeps a reference to an enclosing RequestInfo, and
     * serializing an Author writes that enclosing object as well.
     */
    public class Author implements Serializable{
        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", github='" + github + '\'' +
                    ", address='" + address + '\'' +
                    ", qq='" + qq + '\'' +
                    ", email='" + email + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}

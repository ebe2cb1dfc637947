import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class Warshall {

    public static void main(String[] args) {
        Integer pairs = 5;
        Integer max = 5;
        Set s = null;
        try {
            // Exactly two arguments are always read as a count and a maximum, never as a single
            // pair. Listing pairs explicitly needs at least two of them.
            if (args.length == 2) {
                pairs = Integer.parseInt(args[0]);
                max = Integer.parseInt(args[1]);
                s = randomSetFactory(pairs, max);
            } else if(args.length > 2 && args.length % 2 == 0) {
                // Arguments are consumed as consecutive (x, y) couples. Repeated couples are kept
                // once.
                s = new TreeSet<>();
                for(int i = 0; i < args.length; i+=2) {
                    Integer x = Integer.parseInt(args[i]);
                    Integer y = Integer.parseInt(args[i+1]);
                    s.add(new OrderedPair(x, y));
                }
            } else if(args.length > 0 && args.length % 2 == 1) {
                System.err.println("Provide no arguments, specify number of pairs and maximum value, or an even number of space-separated integers.");
                System.exit(-1);                
            } else {
                s = randomSetFactory(pairs, max);
            }
        } catch (NumberFormatException e) {
            System.err.println(e);
            System.exit(-1);
        }
        
        // Instantiating the set relation as class Matrix instance in order to get the expected information:
        // string representation, universal set and other logic functions
        //  -> isIdentity (aka diagonal), isUniversal, isReflexive, isSymmetric, isAntiSymmetric, isTransitive,
        //     isEquivalence, isPartialOrder, etc. are among the outputs.
        System.out.println("Original Relation (" + s.size() + ") = " + s); // original binary or set relation
        // An empty relation gives a 0×0 matrix. Every property check then loops zero times and
        // reports true, so both identity and universal are printed.
        Matrix m = new Matrix(s);
        
        if(m.isIdentity())
            System.out.println(" - is an identity (aka diagonal) relation");
        if(m.isUniversal())
            System.out.println(" - is a universal relation");      
        System.out.println(String.format(" - is%s reflexive",m.isReflexive()?"":" not" )); // reflexive (a diagonal filled with 1s)
        System.out.println(String.format(" - is%s symmetrical",m.isSymmetric()?"":" not")); // a symmetric matrix
        System.out.println(String.format(" - is%s antisymmetrical",m.isAntiSymmetric()?"":" not")); // no pair of distinct elements related both ways
        System.out.println(String.format(" - is%s transitive",m.isTransitive()?"":" not")); // equal to its own transitive closure
        if(m.isEquivalence())
            System.out.println(" - is an equivalence relation");
        if(m.isPartialOrder())
            System.out.println(" - is a partial order relation");
        
        // Printing the universal set and its matrix representation (i.e., relation as binary matrix).
        System.out.println("Universal Set (" + m.getUniversal().size() + ") = " + m.getUniversal()); // the universal set
        System.out.println("Matrix representation:");
        System.out.println(m);
        
        // Only if the relation is not transitive, then we apply
        // Warshall's Algorithm using the following instance method warshall().
        if(!m.isTransitive()) {
            // The closure is printed only when it differs from the original. isTransitive has
            // already filled the cache, so this call reuses it.
            Matrix w = m.warshall();
            Set  ws = w.toSet();
            // Printing the matrix representation of the original relation after applying
            // this algorithm and the resulting transitive closure w.
            System.out.println("Matrix after Warshall's Algorithm:");
            System.out.println(w);
            System.out.println("Transitive Closure (" + ws.size() + ") = " + ws); // transitive-closure binary or set relation
        }
       
    }

    // Random set factory to generate a random set of ordered pairs as test examples when
    // no user-specified options and arguments are provided. 
    // It generates up to 'pairs' random pairs with non-negative values less than 'max'.
    private static Set randomSetFactory(int pairs, int max) {
         SecureRandom random = new SecureRandom();
        Set<OrderedPair> r = new TreeSet<>();
        // Duplicate draws collapse in the TreeSet, so fewer than 'pairs' pairs may come back. With
        // pairs of 0 or less the set is empty.
        for (int i = 0; i < pairs; i++) {
            // The remainder lies strictly between -max and max, so its absolute value is below
            // |max|. A max of 0 throws ArithmeticException, which the NumberFormatException
            // handler does not catch.
            OrderedPair p = new OrderedPair(Math.abs(random.nextInt()%max),Math.abs(random.nextInt()%max));
            r.add(p);
        }
        return r;
    }
    
    // Helper class OrderedPair (aka 2-tuple, ordered pair, and as -in this program- identical to an in-line 2D vertex instance).
    // It is needed in order to easily operate with ordered pairs in a familiar and practical way.
    private static class OrderedPair implements Comparable {
        public Integer x;
        public Integer y;

        @Override
        public String toString() {
            return "(" + x + ',' + y + ')';
        }

        public OrderedPair() {
            x = 0;
            y = 0;
        }

        public OrderedPair(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof OrderedPair) {
                return Objects.equals(((OrderedPair) obj).x, x) && Objects.equals(((OrderedPair) obj).y, y);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int hash = 7;
            // Adds the unboxed x and y, so both fields must be non-null. Equal pairs give equal
            // hashes, matching equals.
            hash = 89 * hash + x;
            hash = 89 * hash + y;
            return hash;
        }

        @Override
        public int compareTo(Object obj) {
            // Pairs are ordered by x, then by y. TreeSet treats a result of 0 as a duplicate. Any
            // non-OrderedPair argument compares as equal.
            if (obj instanceof OrderedPair) {
                if (Objects.equals(((OrderedPair) obj).x, x)) {
                    return y.compareTo(((OrderedPair) obj).y);
                } else {
                    return x.compareTo(((OrderedPair) obj).x);
                }
            } else {
                return 0;
            }
        }
    }
    
    // Helper class Matrix intended to easily handle binary relations as tables
    // from where other functionalities can be derived and represented in an easy way.
    // It also provides a set of relation properties, including equivalence, partial-order and transitive closure obtained by
    // applying Warshall's Algorithm. If the original relation isn't already transitive (by means of a property), in order to
    // achieve a (new) transitive relation, the result of this algorithm is provided as property and can be obtained by means
    // of the methods warshall().
    private static class Matrix {

        private int[][] m;
        private int[][] w;
        private final Set universal;
        
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 53 * hash + Arrays.deepHashCode(this.m);
            hash = 53 * hash + Objects.hashCode(this.universal);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Matrix other = (Matrix) obj;
            if (!Arrays.deepEquals(this.m, other.m)) {
                return false;
            }
            if (!Objects.equals(this.universal, other.universal)) {
                return false;
            }
            return true;
        }

        // Special constructor for internal processing only that takes a matrix and its universal set as parameters
        public Matrix(int[][] m, Set universal) {
            // Both arguments are stored as given, not copied. The caller must keep m square with
            // side universal.size().
            this.m = m;
            this.universal = universal;
        }

        // Recommended user constructor - imports the input relation into the
        // matrix representation (as a binary matrix) applying the universal set.
        public Matrix(Set<OrderedPair> r) {
            universal = universal(r);
            // The list keeps the TreeSet's ascending order. Element k of the universe owns row and
            // column k. toSet relies on the same order to map indices back.
            List u = universalSortedIndexedList(universal);
            m = new int[universal.size()][universal.size()];
            // fill out the matrix that represents the relation
            for (OrderedPair p : r) {
                // indexOf scans the list linearly for each pair, so building costs about pairs ×
                // universe size. Pairs that repeat set the same cell.
                m[u.indexOf(p.x)][u.indexOf(p.y)] = 1;
            }
        }

        // Provides the universal set out of a relation or set of ordered pairs.
        private Set universal(Set<OrderedPair> r) {
            Set<Integer> u = new TreeSet<>();
            for (OrderedPair p : r) {
                u.add(p.x);
                u.add(p.y);
            }
            return u;
        }

        // Extracts the list of elements out of the universal set.
        private List universalSortedIndexedList(Set universal) {
            return new ArrayList<>(universal);
        }

        // Warshall's Algorithm:
        // The result of applying this algorithm is to achieve the transitive closure of
        // the original matrix representing a binary relation. This method returns a
        // new Matrix object that contains the closure, which is computed on a copy of
        // the matrix and kept, so repetitive calls to this method will always return the same matrix value.
        public Matrix warshall() {
            // The closure is computed once and cached in w. Later calls wrap that same array
            // rather than a copy, so every returned Matrix shares one int[][].
            if (w != null) {
                return new Matrix(w, universal);
            }
            // The closure works on a row-by-row copy so that m keeps the original relation. toSet,
            // toString and the property checks on this instance go on seeing the input, not its
            // closure.
            w = new int[m.length][];
            for (int k = 0; k < m.length; k++) {
                w[k] = Arrays.copyOf(m[k], m[k].length);
            }
            // Each pass lets index i serve as an intermediate element. Every row that reaches i is
            // joined to every column that i reaches. The outer loop over i must stay outermost.
            // Example: for (1,2),(2,3) the universe is [1,2,3]. At i=1, rows=[0] and columns=[2],
            // so w[0][2] becomes 1 and (1,3) is added.
            for (int i = 0; i < w.length; i++) {
                List<Integer> rows = new ArrayList<>();
                List<Integer> columns = new ArrayList<>();
                // Both lists are gathered before any cell is written in this pass. Writes made in
                // the same pass therefore cannot feed back into it.
                for (int row = 0; row < w.length; row++) {
                    if (w[row][i]>0)    // row exists for column i
                        rows.add(row);
                }
                for (int column = 0; column < w.length; column++) {
                    if (w[i][column]>0)    // column exists for row i
                        columns.add(column);
                }
                for (Integer x : rows) {
                    for (int y : columns) {
                        w[x][y] = 1;
                    }
                }
            }
            // The result shares this instance's universal set, so equals against it compares only
            // the cells.
            return new Matrix(w, universal);
        }
        
        // Returns a (Set) representation of the matrix
        public Set toSet() {
            Set<OrderedPair> set = new TreeSet<>();
            // Cell (i, j) maps back through the sorted universe to the pair (u[i], u[j]). The
            // result holds only pairs whose cell is 1.
            List<Integer> u = universalSortedIndexedList(universal);
            for (int i = 0; i < m.length; i++) {
                for (int j = 0; j < m.length; j++) {
                    if (m[i][j]>0)
                        set.add(new OrderedPair(u.get(i),u.get(j)));
                }
            }
            return set;
        }
        
        // Provides a formatted string representation of a relation in the prescribed pattern below.
        //  [[0 1 0 0]
        //   [0 0 1 0]
        //   [0 0 0 1]
        //   [0 0 0 0]]
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < m.length; i++) {
                if (i > 0) {
                    sb.append(" ");
                }
                sb.append("[");
                for (int j = 0; j < m.length; j++) {
                    if (j > 0) {
                        sb.append(" ");
                    }
                    sb.append(m[i][j]);
                }
                sb.append("]");
                if (i < m.length - 1) {
                    sb.append("\n");
                }
            }
            sb.append("]");
            return sb.toString();
        }
        
        // Returns the universal ordered set of related objects
        public Set getUniversal() {
            return universal;
        }
        
        // Reflexive property:
        // A relation is reflexive if, and only if, the matrix has only 1s on its main diagonal.
        public boolean isReflexive() {
            // universal.size() equals the matrix dimension, so indexing by it stays in range.
            for(int i=0;i<universal.size();i++) {
                if(m[i][i]==0)
                    return false;
            }
            return true;
        }
        
        // Symmetric property:
        // A relation is symmetric if, and only if, its matrix is a symmetric matrix (row/columnwise symmetric elements).
        public boolean isSymmetric() {
            for(int row=0;row<universal.size();row++) {
                for(int column=0;column<universal.size();column++)
                    if(row!=column && m[row][column]!=m[column][row])
                        return false;
            }
            return true;
        }
        
        // Transitive property:
        // A relation is transitive if, and only if, its matrix is equal to the transitive closure obtained by computing Warshall's Algorithm.
        public boolean isTransitive() {
            // Transitive exactly when the closure adds no cell. equals compares the cell arrays
            // and the universal sets, and both sides share the same universal set.
            return equals(warshall());
        }

        // Antisymmetric property:
        // A relation is antisymmetric if, and only if, outside the main diagonal no two mirrored elements
        // of its matrix are both 1 (no pair of distinct elements is related in both directions).
        public boolean isAntiSymmetric() {
            for(int row=0;row<universal.size();row++) {
                for(int column=0;column<universal.size();column++)
                    if(row!=column && m[row][column]+m[column][row]>1) 
                        return false;
            }
            return true;
        }
           
        // Identity relation:
        // It relates every element to itself only; its matrix has 1s on the main diagonal and 0s elsewhere.
        public boolean isIdentity() {
            for (int row = 0; row < universal.size(); row++) {
                for (int column = 0; column < universal.size(); column++) {
                    if (row == column && m[row][column] != 1) {
                        return false;
                    } else if (row != column && m[row][column] != 0) {
                        return false;
                    }
                }
            }
            return true;
        }

        // Universal relation:
        // It's the relation that relates any element within the universal set to any other element (including itself).
        public boolean isUniversal() {
            for (int row = 0; row < universal.size(); row++) {
                for (int column = 0; column < universal.size(); column++) {
                    if (m[row][column] != 1) {
                        return false;
                    }
                }
            }
            return true;
        }
        
        // Equivalence relation:
        // A relation is equivalence iff reflexive and symmetric and transitive.
        public boolean isEquivalence() {
            // The non-short-circuit & evaluates all three checks even when an earlier one is
            // false.
            return isReflexive()&isSymmetric()&isTransitive();
        }
        
        // Partial order relation:
        // A relation is a partial order relation iff reflexive and antisymmetric and transitive.
        public boolean isPartialOrder() {
            return isReflexive()&isAntiSymmetric()&isTransitive();
        }
        
    }
}

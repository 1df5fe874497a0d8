/*
 * Implements a small JavaScript-like value system for a tag engine. It covers coercion,
 * comparison, truthiness and string conversion over JsValue kinds; translation between JsValues
 * and Java or Android data such as lists, maps, Bundles and Serializable; and parsing of resource
 * JSON into tags, rules, macros and runtime function definitions. Functions reach evaluation
 * through parseRuntime, parseFunction and parseStatement, and at run time evaluate,
 * evaluateStatement and evaluateUntilAbrupt resolve calls against an EvaluationContext and stop
 * blocks on control signals. The coercion helpers lean on each other: toNumber and
 * stringEquivalent convert arrays through each other, and looseEquals and lessThan build on both.
 * Mutable static state is the logging configuration read by logMessage and a lazily built
 * single-thread executor; the remaining helpers cover crash reporting, hex encoding, campaign
 * query parsing, hash-based sampling and receiver checks.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.gtm.zzml;
import com.google.android.gms.internal.measurement.r2_2;

import java.io.PrintStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.Preconditions;
import reporting.CrashReporter;
import reporting.UriQueryParser;
import strings.StringCapacity;

/**
 * Only handleException needs an instance; every other member is static, so callers use the class
 * directly without a subclass.
 */
public abstract class TagUtils
{
    /**
     * Replaceable at run time. logMessage reads both its level, which is the threshold for writing
     * to the Android log, and its kind, which decides whether Logger2.error also gets the message.
     * Because the field is volatile, a swapped holder is seen by other threads.
     */
    public static volatile LogLevelHolder logConfig = new LogLevelHolder( 1 );
    public static final LogLevelHolder warningLevel = new LogLevelHolder( 5 );
    public static final LogLevelHolder errorLevel = new LogLevelHolder( 6 );
    /**
     * Created lazily by getExecutor. The volatile modifier is what makes its double-checked
     * locking work, so no thread sees a partly published pool.
     */
    public static volatile TagThreadPool executor;
    
    /**
     * Adds defaultValue under key only when the key is absent and the default is non-null; an
     * existing entry, even one mapped to null, is kept. For example, {a=1} with (a, 2) stays
     * {a=1}, and any call with a null default changes nothing.
     */
    public static void putDefault( final HashMap<String, String> map, final String key, final String defaultValue ) {
        if ( defaultValue == null || map.containsKey( key ) ) {
            return;
        }
        map.put( key, defaultValue );
    }

    
    /**
     * Returns the one shared pool, building it on first use under the class lock; the second null
     * check stops two racing threads from both creating a pool. The pool has one core thread, one
     * maximum thread and an unbounded LinkedBlockingQueue, so tasks run one after another in
     * submission order. Only the first caller's context reaches the pool; later contexts are
     * ignored.
     */
    public static ExecutorService getExecutor( final Context context ) {
        if ( TagUtils.executor == null ) {
            synchronized ( TagUtils.class ) {
                if ( TagUtils.executor == null ) {
                    TagThreadPool executor = new TagThreadPool( context, 1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new BillingViewModel2( 0 ) );
                    TagUtils.executor = executor;
                }
            }
        }
        return TagUtils.executor;
    }

    
    /**
     * Adds numerically after converting both sides with toNumber, so strings never concatenate:
     * add("2", true) gives 2.0 + 1.0 = 3.0, and add(undefined, 1) gives NaN. Java null arguments
     * fail the Preconditions check.
     */
    public static double add( final JsValue jsValue, final JsValue jsValue2 ) {
        Preconditions.checkArgument( jsValue != null );
        Preconditions.checkArgument( jsValue2 != null );
        final double number = toNumber( jsValue );
        final double number2 = toNumber( jsValue2 );
        if ( Double.isNaN( number ) || Double.isNaN( number2 ) ) {
            return Double.NaN;
        }
        // Opposite infinities have no sum and yield NaN; one infinity paired with a finite value
        // yields that infinity, as the next two checks return.
        if ( ( number == Double.POSITIVE_INFINITY && number2 == Double.NEGATIVE_INFINITY ) || ( number == Double.NEGATIVE_INFINITY && number2 == Double.POSITIVE_INFINITY ) ) {
            return Double.NaN;
        }
        if ( Double.isInfinite( number ) && !Double.isInfinite( number2 ) ) {
            return number;
        }
        if ( !Double.isInfinite( number ) && Double.isInfinite( number2 ) ) {
            return number2;
        }
        return number + number2;
    }

    
    /**
     * Unevaluated FunctionCall statements, and control signals other than undefined and null (such
     * as break, continue or a return marker), are not values. The comparison, truthiness and
     * conversion helpers reject them with IllegalArgumentException.
     */
    public static boolean isIllegalType( final JsValue jsValue ) {
        return jsValue instanceof FunctionCall || ( jsValue instanceof ControlSignal && jsValue != ControlSignal.UNDEFINED_VALUE && jsValue != ControlSignal.NULL_VALUE );
    }

    
    /**
     * Equality without coercion: when typeName differs the result is false at once, so "1" and 1
     * are unequal. Arrays, maps and functions match only when they are the same instance.
     */
    public static boolean strictEqualityCompare( final JsValue jsValue, final JsValue jsValue2 ) {
        Preconditions.checkArgument( jsValue != null );
        Preconditions.checkArgument( jsValue2 != null );
        // Both arguments are checked before the types are compared, so an illegal value throws
        // even when the other side has a different type.
        if ( isIllegalType( jsValue ) ) {
            final String value = String.valueOf( jsValue );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to strictEqualityCompare: ", StringCapacity.of( 46, value ), value, "." ) );
        }
        if ( isIllegalType( jsValue2 ) ) {
            final String value2 = String.valueOf( jsValue2 );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to strictEqualityCompare: ", StringCapacity.of( 46, value2 ), value2, "." ) );
        }
        final String name = typeName( jsValue );
        if ( !name.equals( typeName( jsValue2 ) ) ) {
            return false;
        }

        switch ( name ) {
            case "Undefined":
            case "Null":
                return true;
            case "Number":
                double n = ( (NumberValue)jsValue ).value;
                double n2 = ( (NumberValue)jsValue2 ).value;
                // NaN never equals anything, itself included. Java's == treats 0.0 and -0.0 as
                // equal, so those compare true.
                return !Double.isNaN( n ) && !Double.isNaN( n2 ) && n == n2;
            case "String": {
                if ( ( (StringValue)jsValue ).value.equals( ( (StringValue)jsValue2 ).value ) ) {
                    return true;
                }
                return false;
            }
            case "Boolean":
                return ( (BooleanValue)jsValue ).value == ( (BooleanValue)jsValue2 ).value;
            default:
                return jsValue == jsValue2;
        }
    }

    
    /**
     * Classifies a value under one of six names. Undefined and null are recognised by identity
     * with the shared singletons, and every other kind, including arrays, maps and functions, is
     * reported as Object. Both equality methods switch on these strings, so a new name here needs
     * matching cases there.
     */
    public static String typeName( final JsValue jsValue ) {
        if ( jsValue == ControlSignal.UNDEFINED_VALUE ) {
            return "Undefined";
        }
        if ( jsValue == ControlSignal.NULL_VALUE ) {
            return "Null";
        }
        if ( jsValue instanceof BooleanValue ) {
            return "Boolean";
        }
        if ( jsValue instanceof NumberValue ) {
            return "Number";
        }
        if ( jsValue instanceof StringValue ) {
            return "String";
        }
        return "Object";
    }

    
    /**
     * Truncates toward zero after numeric conversion: 3.7 gives 3.0, and -3.7 gives floor(3.7) *
     * -1 = -3.0. NaN becomes 0.0, while zeros of either sign and the infinities pass through
     * unchanged.
     */
    public static double toInteger( final JsValue value ) {
        final double number = toNumber( value );
        if ( Double.isNaN( number ) ) {
            return 0.0;
        }
        if ( number == 0.0 || number == -0.0 || Double.isInfinite( number ) ) {
            return number;
        }
        return Math.floor( Math.abs( number ) ) * Math.signum( number );
    }

    
    /**
     * Converts any evaluated value to its JavaScript-style string. toNumber calls back into this
     * method for single-element arrays, and the comparison methods use it to turn objects into
     * strings.
     */
    public static String stringEquivalent( final JsValue jsValue ) {
        Preconditions.checkArgument( jsValue != null );
        if ( jsValue == ControlSignal.UNDEFINED_VALUE ) {
            return "undefined";
        }
        if ( jsValue == ControlSignal.NULL_VALUE ) {
            return "null";
        }
        if ( jsValue instanceof BooleanValue ) {
            if ( ( (BooleanValue)jsValue ).value ) {
                return "true";
            }
            return "false";
        }
        else if ( jsValue instanceof NumberValue ) {
            // Formats the number the way JavaScript's ToString does
            String value = Double.toString( ( (NumberValue)jsValue ).value );
            // Double.toString uses an E exponent only outside roughly 1e-3 to 1e7, so values
            // inside that window skip to the trailing .0 trim below.
            final int index = value.indexOf( "E" );
            if ( index > 0 ) {
                int int1 = Integer.parseInt( value.substring( index + 1, value.length() ) );
                // Non-negative exponents below 21 are expanded into plain digits. For 1.5E10 the
                // digits are "15" and the zeros to add are 10 + 1 - 2 = 9, giving 15000000000.
                if ( int1 >= 0 ) {
                    if ( int1 < 21 ) {
                        final String replace = value.substring( 0, index ).replace( ".", "" );
                        // int1 becomes the count of zeros still needed after all the digits; a
                        // leading minus sign is not counted as a digit.
                        int1 = int1 + 1 - ( replace.length() - ( replace.startsWith( "-" ) ? 1 : 0 ) );
                        final StringBuilder sb = new StringBuilder();
                        // A negative count means some digits fall after the decimal point. For
                        // 1.2345678901E7 the digits are 12345678901 and the count is 7 + 1 - 11 =
                        // -3, so the point goes three places from the end: 12345678.901.
                        if ( int1 < 0 ) {
                            sb.append( replace.substring( 0, replace.length() + int1 ) );
                            sb.append( "." );
                            sb.append( replace.substring( replace.length() + int1, replace.length() ) );
                        }
                        else {
                            sb.append( replace );
                            while ( int1 > 0 ) {
                                sb.append( "0" );
                                --int1;
                            }
                        }
                        value = sb.toString();
                    }
                    else {
                        // From exponent 21 upward the exponent form is kept and only the marker
                        // changes, so 1.0E21 becomes 1.0e+21.
                        value = value.replace( "E", "e+" );
                    }
                }
                else if ( int1 > -7 ) {
                    final boolean negative = value.startsWith( "-" );
                    final String replace = value.substring( negative ? 1 : 0, index ).replace( ".", "" );
                    final StringBuilder sb2 = new StringBuilder( negative ? "-0." : "0." );
                    // The pre-increment runs the loop -int1 - 1 times, one zero fewer than the
                    // exponent's size, because the first digit itself fills one place.
                    while ( ++int1 < 0 ) {
                        sb2.append( "0" );
                    }
                    sb2.append( replace );
                    value = sb2.toString();
                }
                else {
                    // Smaller exponents keep exponent form with a lowercase e, so 1.5E-7 becomes
                    // 1.5e-7.
                    value = value.replace( "E", "e" );
                }
            }
            else if ( value.endsWith( ".0" ) ) {
                value = value.substring( 0, value.length() - 2 );
                if ( value.equals( "-0" ) ) {
                    value = "0";
                }
            }
            return value;
        }
        else if ( jsValue instanceof FunctionValue ) {
            // A function prints as its definition name; a FunctionValue holding any other
            // Callable2 falls through to the unknown-type error at the end.
            final Callable2 function = ( (FunctionValue)jsValue ).function;
            if ( function instanceof FunctionDefinition ) {
                return ( (FunctionDefinition)function ).name;
            }
        }
        else {
            // Arrays join their elements with commas, writing null and undefined elements as empty
            // strings, so [1, null, "a"] becomes 1,,a.
            if ( jsValue instanceof ArrayValue ) {
                final ArrayList list = new ArrayList();
                for ( final JsValue abstractType2 : ( (ArrayValue)jsValue ).values ) {
                    if ( abstractType2 != ControlSignal.NULL_VALUE && abstractType2 != ControlSignal.UNDEFINED_VALUE ) {
                        list.add( stringEquivalent( abstractType2 ) );
                    }
                    else {
                        list.add( "" );
                    }
                }
                return TextUtils.join( (CharSequence)",", (Iterable)list );
            }
            if ( jsValue instanceof MapValue ) {
                return "[object Object]";
            }
            if ( jsValue instanceof StringValue ) {
                return ( (StringValue)jsValue ).value;
            }
        }
        // Reached by unevaluated statements and non-value control signals, which get the
        // illegal-type message, and by any other unmatched kind, which gets the unknown-type
        // message.
        if ( isIllegalType( jsValue ) ) {
            final String value2 = String.valueOf( jsValue );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to stringEquivalent: ", StringCapacity.of( 41, value2 ), value2, "." ) );
        }
        throw new IllegalArgumentException( "Unknown type in stringEquivalent." );
    }

    
    /**
     * Converts a value to a number the JavaScript way. The loop exists for arrays: an empty array
     * is 0, more than one element is NaN, and a single element is turned into its string form and
     * converted again, so ["7"] goes to "7" and then to 7.0.
     */
    public static double toNumber( final JsValue jsValue ) {
        JsValue abstractType = jsValue;
        while ( true ) {
            Preconditions.checkArgument( abstractType != null );
            if ( abstractType == ControlSignal.UNDEFINED_VALUE ) {
                return Double.NaN;
            }
            if ( abstractType == ControlSignal.NULL_VALUE ) {
                return 0.0;
            }
            if ( abstractType instanceof BooleanValue ) {
                if ( ( (BooleanValue)abstractType ).value ) {
                    return 1.0;
                }
                return 0.0;
            }
            else if ( abstractType instanceof NumberValue ) {
                return ( (NumberValue)abstractType ).value;
            }
            else {
                if ( !( abstractType instanceof ArrayValue ) ) {
                    if ( abstractType instanceof StringValue ) {
                        final StringValue stringValue = (StringValue)abstractType;
                        // An empty string converts to 0, while text that Double.parseDouble
                        // rejects, such as "abc", gives NaN instead of throwing.
                        if ( stringValue.value.isEmpty() ) {
                            return 0.0;
                        }
                        try {
                            return Double.parseDouble( stringValue.value );
                        }
                        catch ( NumberFormatException ex ) {
                            return Double.NaN;
                        }
                    }
                    // Leaving the loop means the value is neither a primitive, an array nor a
                    // string. Maps and functions become NaN below, while statements and non-value
                    // signals throw.
                    break;
                }
                final ArrayValue arrayValue = (ArrayValue)abstractType;
                if ( arrayValue.values.isEmpty() ) {
                    return 0.0;
                }
                if ( arrayValue.values.size() != 1 ) {
                    return Double.NaN;
                }
                // The string form is wrapped so the next pass parses it. A nested single-element
                // array such as [[3]] reduces through stringEquivalent to "3" and then 3.0.
                abstractType = new StringValue( stringEquivalent( arrayValue.get( 0 ) ) );
            }
        }
        if ( isIllegalType( abstractType ) ) {
            final String value = String.valueOf( abstractType );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to numberEquivalent: ", StringCapacity.of( 41, value ), value, "." ) );
        }
        return Double.NaN;
    }

    
    /**
     * Less-than comparison. Objects, arrays and functions are first replaced by their string
     * forms; two strings compare with String.compareTo, and every other pair compares numerically.
     * Any NaN operand makes the result false, so a < b and b < a can both be false.
     */
    public static boolean lessThan( final JsValue jsValue, final JsValue jsValue2 ) {
        Preconditions.checkArgument( jsValue != null );
        Preconditions.checkArgument( jsValue2 != null );
        if ( isIllegalType( jsValue ) ) {
            final String value = String.valueOf( jsValue );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to abstractRelationalCompare: ", StringCapacity.of( 50, value ), value, "." ) );
        }
        if ( isIllegalType( jsValue2 ) ) {
            final String value2 = String.valueOf( jsValue2 );
            throw new IllegalArgumentException( r2_2.i( "Illegal type given to abstractRelationalCompare: ", StringCapacity.of( 50, value2 ), value2, "." ) );
        }
        JsValue abstractType = jsValue;
        if ( jsValue instanceof MapValue || abstractType instanceof ArrayValue || abstractType instanceof FunctionValue ) {
            // Objects are compared as text, so [10] < [9] is true because "10" sorts before "9".
            abstractType = new StringValue( stringEquivalent( abstractType ) );
        }
        JsValue abstractType2 = jsValue2;
        if ( jsValue2 instanceof MapValue || abstractType2 instanceof ArrayValue || abstractType2 instanceof FunctionValue ) {
            abstractType2 = new StringValue( stringEquivalent( abstractType2 ) );
        }
        if ( abstractType instanceof StringValue && abstractType2 instanceof StringValue ) {
            return ( (StringValue)abstractType ).value.compareTo( ( (StringValue)abstractType2 ).value ) < 0;
        }
        // Mixed or non-string pairs are compared as numbers: "5" < 10 compares 5.0 with 10.0.
        final double number = toNumber( abstractType );
        final double number2 = toNumber( abstractType2 );
        if ( !Double.isNaN( number ) && !Double.isNaN( number2 ) ) {
            // Zeros of either sign are never less than each other. Java's == already counts 0.0
            // equal to -0.0, so this covers every pair of zeros.
            if ( ( number == 0.0 && number2 == -0.0 ) || ( number == -0.0 && number2 == 0.0 ) ) {
                return false;
            }
            // The infinity checks run in this order so that Infinity < Infinity and -Infinity <
            // -Infinity both give false.
            if ( number == Double.POSITIVE_INFINITY ) {
                return false;
            }
            if ( number2 == Double.POSITIVE_INFINITY ) {
                return true;
            }
            if ( number2 == Double.NEGATIVE_INFINITY ) {
                return false;
            }
            if ( number == Double.NEGATIVE_INFINITY ) {
                return true;
            }
            if ( Double.compare( number, number2 ) < 0 ) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * Loose equality by repeated coercion: each pass either decides the answer or converts one
     * side and loops again. For "1" == true, the first pass turns true into 1.0, the second turns
     * the string into 1.0, and the third returns true. Every pass re-checks for Java nulls and
     * illegal types.
     */
    public static boolean looseEquals( final JsValue jsValue, final JsValue jsValue2 ) {
        JsValue abstractType = jsValue;
        JsValue abstractType2 = jsValue2;
        while ( true ) {
            Preconditions.checkArgument( abstractType != null );
            Preconditions.checkArgument( abstractType2 != null );
            if ( isIllegalType( abstractType ) ) {
                final String value = String.valueOf( abstractType );
                throw new IllegalArgumentException( r2_2.i( "Illegal type given to abstractEqualityCompare: ", StringCapacity.of( 48, value ), value, "." ) );
            }
            if ( isIllegalType( abstractType2 ) ) {
                final String value2 = String.valueOf( abstractType2 );
                throw new IllegalArgumentException( r2_2.i( "Illegal type given to abstractEqualityCompare: ", StringCapacity.of( 48, value2 ), value2, "." ) );
            }
            final String name = typeName( abstractType );
            final String name2 = typeName( abstractType2 );
            if ( name.equals( name2 ) ) {
                switch ( name ) {
                    case "Undefined": {
                        return true;
                    }
                    case "Null" : {
                        return true;
                    }
                    case "Number" : {
                        double n = ( (NumberValue)abstractType ).value;
                        double n2 = ( (NumberValue)abstractType2 ).value;
                        return !Double.isNaN( n ) && !Double.isNaN( n2 ) && n == n2;
                    }
                    case "String" : {
                        return ( (StringValue)abstractType ).value.equals( ( (StringValue)abstractType2 ).value );
                    }
                    case "Boolean" : {
                        return ( (BooleanValue)abstractType ).value == ( (BooleanValue)abstractType2 ).value;
                    }
                    case "Object" : {
                        return abstractType == abstractType2;
                    }
                    default : {
                        return false;
                    }
                }
            }
            // Undefined and null are loosely equal to each other but to nothing else; against any
            // other kind they reach the final false.
            if ( ( abstractType == ControlSignal.UNDEFINED_VALUE || abstractType == ControlSignal.NULL_VALUE ) && ( abstractType2 == ControlSignal.UNDEFINED_VALUE || abstractType2 == ControlSignal.NULL_VALUE ) ) {
                break;
            }
            if ( name.equals( "Number" ) && name2.equals( "String" ) ) {
                abstractType2 = new NumberValue( toNumber( abstractType2 ) );
            }
            else if ( name.equals( "String" ) && name2.equals( "Number" ) ) {
                abstractType = new NumberValue( toNumber( abstractType ) );
            }
            else if ( name.equals( "Boolean" ) ) {
                abstractType = new NumberValue( toNumber( abstractType ) );
            }
            else if ( name2.equals( "Boolean" ) ) {
                abstractType2 = new NumberValue( toNumber( abstractType2 ) );
            }
            else if ( ( name.equals( "String" ) || name.equals( "Number" ) ) && name2.equals( "Object" ) ) {
                abstractType2 = new StringValue( stringEquivalent( abstractType2 ) );
            }
            else if ( name.equals( "Object" ) && ( name2.equals( "String" ) || name2.equals( "Number" ) ) ) {
                abstractType = new StringValue( stringEquivalent( abstractType ) );
            }
            else {
                return false;
            }
        }
        return true;
    }

    
    /**
     * Builds a lowercase tag from the locale's language and its optional country; en_US gives
     * en-us. The locale itself supplies the lowercasing rules. A null locale or an empty language
     * returns null.
     */
    public static String languageTag( final Locale locale ) {
        if ( locale == null ) {
            return null;
        }
        final String language = locale.getLanguage();
        if ( TextUtils.isEmpty( language ) ) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append( language.toLowerCase( locale ) );
        final String country = locale.getCountry();
        if ( !TextUtils.isEmpty( country ) ) {
            sb.append( "-" );
            sb.append( country.toLowerCase( locale ) );
        }
        return sb.toString();
    }

    
    /**
     * Copies a list, recursively turning nested Bundles into HashMaps and nested lists into
     * ArrayLists; together with bundleToMap, this flattens mixed nesting into plain Java
     * collections. Other elements are copied by reference.
     */
    public static ArrayList unwrapList( final List list ) {
        final ArrayList<Object> list2 = new ArrayList<Object>();
        for ( final Object next : list ) {
            if ( next instanceof Bundle ) {
                list2.add( bundleToMap( (Bundle)next ) );
            }
            else if ( next instanceof List ) {
                list2.add( unwrapList( (List)next ) );
            }
            else {
                list2.add( next );
            }
        }
        return list2;
    }

    
    /**
     * Does for a Bundle what unwrapList does for a list: every key's value is kept, and Bundles
     * and lists are converted recursively. The input Bundle is only read, not changed.
     */
    public static HashMap<String, Object> bundleToMap( final Bundle bundle ) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        for ( final String next : bundle.keySet() ) {
            final Object value = bundle.get( next );
            if ( value instanceof Bundle ) {
                hashMap.put( next, bundleToMap( (Bundle)value ) );
            }
            else if ( value instanceof List ) {
                hashMap.put( next, unwrapList( (List)value ) );
            }
            else {
                hashMap.put( next, value );
            }
        }
        return hashMap;
    }

    
    /**
     * Logs the throwable through Logger2, then passes it with the context to CrashReporter.
     */
    public static void reportCrash( final String s, final Throwable t, final Context context ) {
        Logger2.exception( s, t );
        CrashReporter.report( context, t );
        Logger2.info( "Failed to report crash" );
    }

    
    /**
     * Sends a message to the ActionHost log handler when one is installed. Otherwise it writes s,
     * or s:s2 when s2 is non-null, to the Android error log, but only when the configured level is
     * 3 or lower. In both cases Logger2.error also gets s unless logConfig.kind is 1.
     */
    public static void logMessage( final String s, final String s2 ) {
        final LogHandler handler = ActionHost.logHandler;
        if ( handler != null ) {
            handler.log( s, s2 );
        }
        else if ( TagUtils.logConfig.getLogLevel() <= 3 ) {
            String s3;
            if ( s2 != null ) {
                s3 = r2_2.i( s, s2.length() + ( s.length() + 1 ), ":", s2 );
            }
            else {
                s3 = s;
            }
            Log.e( (String)LogConstants.logTag.value, s3 );
        }
        switch ( TagUtils.logConfig.kind ) {
            case 1:
                break;
            default:
                Logger2.error( s );
                break;
        }
    }

    
    /**
     * Wraps the message in a RuntimeException so CrashReporter, which takes a throwable, can
     * report plain text; reportErrorCrash does the same after logging at error level.
     */
    public static void reportWarningCrash( final Context context, final String s ) {
        Logger2.warn( s );
        CrashReporter.report( context, (Throwable)new RuntimeException( s ) );
        Logger2.info( "Failed to report crash" );
    }

    
    /**
     * JavaScript truthiness: undefined, null, false, 0, -0, NaN and the empty string are false;
     * other strings and numbers, and every map and array, are true. Statements and non-value
     * control signals throw.
     */
    public static boolean isTruthy( final JsValue jsValue ) {
        Preconditions.checkArgument( jsValue != null );
        if ( jsValue != ControlSignal.UNDEFINED_VALUE && jsValue != ControlSignal.NULL_VALUE ) {
            if ( jsValue instanceof BooleanValue ) {
                return ( (BooleanValue)jsValue ).value;
            }
            if ( jsValue instanceof NumberValue ) {
                final NumberValue numberValue = (NumberValue)jsValue;
                if ( numberValue.value == 0.0 || numberValue.value == -0.0 || Double.isNaN( numberValue.value ) ) {
                    return false;
                }
            }
            else if ( jsValue instanceof StringValue ) {
                if ( ( (StringValue)jsValue ).value.isEmpty() ) {
                    return false;
                }
            }
            else if ( isIllegalType( jsValue ) ) {
                final String value = String.valueOf( jsValue );
                throw new IllegalArgumentException( r2_2.i( "Illegal type given to isTruthy: ", StringCapacity.of( 33, value ), value, "." ) );
            }
            return true;
        }
        return false;
    }

    
    /**
     * Hashes the string into one of 10000 buckets and returns true when its bucket is at or above
     * 100 * n. With n = 10 the bar is 1000, so roughly 90% of strings return true. An n at or
     * below 0, or at or above 100, always gives false. A null or empty string uses bucket 1, which
     * passes only when n is at most 0.01.
     */
    public static boolean isInSamplePercentage( final String s, final double n ) {
        if ( n > 0.0 && n < 100.0 ) {
            int n2 = 0;
            if ( !TextUtils.isEmpty( (CharSequence)s ) ) {
                // 28-bit rolling hash of the string, read from its end
                for ( int i = s.length() - 1; i >= 0; --i ) {
                    final char char1 = s.charAt( i );
                    // The shifted value is masked to 28 bits before the character and the
                    // character shifted by 14 are added, so the running value stays non-negative
                    // and the % 10000 bucket lies in 0 to 9999.
                    n2 = (int)( n2 << 6 & 268435455L ) + char1 + ( char1 << 14 );
                    final int n3 = n2 & 266338304;
                    // When any bit picked out by the mask is set, those bits are shifted down and
                    // folded back in with XOR.
                    if ( n3 != 0 ) {
                        n2 ^= n3 >> 21;
                    }
                }
            }
            else {
                n2 = 1;
            }
            if ( n2 % 10000 >= 100.0 * n ) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * True only when the package manager knows the named receiver class in this app's package and
     * it is enabled; when b is true, it must also be exported. An unknown class name gives false
     * instead of an exception.
     */
    public static boolean isReceiverEnabled( final Context context, final String s, final boolean b ) {
        try {
            final ActivityInfo receiverInfo = context.getPackageManager().getReceiverInfo( new ComponentName( context, s ), 0 );
            if ( receiverInfo == null || !receiverInfo.enabled ) {
                return false;
            }
            if ( b && !receiverInfo.exported ) {
                return false;
            }
            return true;
        }
        catch ( PackageManager.NameNotFoundException ex ) {
            return false;
        }
    }

    
    /**
     * Converts an evaluated value to plain Java data: booleans, strings, an Integer for near-whole
     * numbers, and an ArrayList or HashMap for arrays and maps. A Java null or the null singleton
     * returns null, and any other kind logs an error and returns null.
     */
    public static Serializable toSerializable( final JsValue jsValue ) {
        if ( jsValue == null ) {
            return null;
        }
        if ( jsValue == ControlSignal.NULL_VALUE ) {
            return null;
        }
        if ( jsValue instanceof BooleanValue ) {
            return ( (BooleanValue)jsValue ).value;
        }
        if ( jsValue instanceof NumberValue ) {
            final Double number = ( (NumberValue)jsValue ).value;
            // A number counts as whole when it sits less than 0.00001 above its floor, so 3.000001
            // becomes Integer 3, while -2.5, which is 0.5 above -3, becomes the string "-2.5". NaN
            // fails the comparison and becomes "NaN", and infinities also become strings.
            if ( !Double.isInfinite( number ) && number - Math.floor( number ) < 1.0E-5 ) {
                return number.intValue();
            }
            return number.toString();
        }
        else {
            if ( jsValue instanceof StringValue ) {
                return ( (StringValue)jsValue ).value;
            }
            if ( jsValue instanceof ArrayValue ) {
                final ArrayList list = new ArrayList();
                for ( final JsValue abstractType : ( (ArrayValue)jsValue ).values ) {
                    final Serializable object = toSerializable( abstractType );
                    // One unconvertible element, including a null element, discards the whole list
                    // and returns null, so callers never get a partial list.
                    if ( object == null ) {
                        Logger2.error( String.format( "Failure to convert a list element to object: %s (%s)", new Object[] { abstractType, abstractType.getClass().getCanonicalName() } ) );
                        return null;
                    }
                    list.add( object );
                }
                return list;
            }
            if ( jsValue instanceof MapValue ) {
                final HashMap hashMap = new HashMap();
                for ( final Map.Entry<String, JsValue> eq : ( (MapValue)jsValue ).map.entrySet() ) {
                    final Serializable object2 = toSerializable( eq.getValue() );
                    // In the same way, one unconvertible value makes the whole map conversion
                    // return null.
                    if ( object2 == null ) {
                        Logger2.error( String.format( "Failure to convert a map's value to object: %s (%s)", new Object[] { eq.getValue(), eq.getValue().getClass().getCanonicalName() } ) );
                        return null;
                    }
                    ((Map) hashMap).put(eq.getKey(), object2);
                }
                return hashMap;
            }
            final String value = String.valueOf( jsValue.getClass() );
            Logger2.error( new StringBuilder( value.length() + 49 ).append( "Converting to Object from unknown abstract type: " ).append( value ).toString() );
            return null;
        }
    }

    
    /**
     * Builds a Bundle from a value map: strings, booleans and numbers (stored as doubles) go under
     * their keys, and nested maps become nested Bundles. A null map returns null. Any other value,
     * a Java null included, throws IllegalArgumentException naming its key.
     */
    public static Bundle toBundle( final Map<String, JsValue> map ) {
        Bundle bundle = null;
        if ( map != null ) {
            bundle = new Bundle( map.size() );
            for ( final Map.Entry<String, JsValue> next : map.entrySet() ) {
                if ( next.getValue() instanceof StringValue ) {
                    bundle.putString( (String)next.getKey(), ( (StringValue)next.getValue() ).value );
                }
                else if ( next.getValue() instanceof BooleanValue ) {
                    bundle.putBoolean( (String)next.getKey(), ( (BooleanValue)next.getValue() ).value );
                }
                else if ( next.getValue() instanceof NumberValue ) {
                    bundle.putDouble( (String)next.getKey(), ( (NumberValue)next.getValue() ).value );
                }
                else {
                    if ( !( next.getValue() instanceof MapValue ) ) {
                        throw new IllegalArgumentException( String.format( "Invalid param type for key '%s'. Only boolean, double and string types and maps of thereof are supported.", next.getKey() ) );
                    }
                    bundle.putBundle((String) next.getKey(), toBundle(((MapValue) next.getValue()).map));
                }
            }
        }
        return bundle;
    }

    
    /**
     * Turns Java objects, including JSON-parsed values, into JsValues. Java null becomes the null
     * singleton, JsValues pass through unchanged, Short, Integer, Long, Float and Double become
     * doubles, and lists, maps and Bundles are converted element by element. Byte and Character
     * become one-item strings, not numbers, so a byte 7 gives "7". Unsupported classes throw
     * UnsupportedOperationException.
     */
    public static JsValue wrapValue( final Object o ) {
        if ( o == null ) {
            return ControlSignal.NULL_VALUE;
        }
        if ( o instanceof JsValue ) {
            return (JsValue)o;
        }
        if ( o instanceof Boolean ) {
            return new BooleanValue( (boolean)(Boolean)o );
        }
        if ( o instanceof Short ) {
            return new NumberValue( (double)(short)(Short)o );
        }
        if ( o instanceof Integer ) {
            return new NumberValue( (double)(int)(Integer)o );
        }
        if ( o instanceof Long ) {
            return new NumberValue( (double)(long)(Long)o );
        }
        if ( o instanceof Float ) {
            return new NumberValue( (double)(float)(Float)o );
        }
        if ( o instanceof Double ) {
            return new NumberValue( (double)(Double)o );
        }
        if ( o instanceof Byte ) {
            return new StringValue( String.valueOf( o ) );
        }
        if ( o instanceof Character ) {
            return new StringValue( String.valueOf( o ) );
        }
        if ( o instanceof String ) {
            return new StringValue( (String)o );
        }
        if ( o instanceof List ) {
            final ArrayList<JsValue> list = new ArrayList<JsValue>();
            final Iterator<Object> iterator = ( (List)o ).iterator();
            while ( iterator.hasNext() ) {
                list.add( wrapValue( iterator.next() ) );
            }
            return new ArrayValue( list );
        }
        if ( o instanceof Map ) {
            final HashMap<String, JsValue> hashMap = new HashMap<String, JsValue>();
            for ( final Map.Entry eq : (Set<Map.Entry>)( (Map)o ).entrySet() ) {
                // Map keys must be strings; any other key fails the Preconditions check.
                Preconditions.checkArgument( eq.getKey() instanceof String );
                hashMap.put( (String)eq.getKey(), wrapValue( eq.getValue() ) );
            }
            return new MapValue( hashMap );
        }
        if ( o instanceof Bundle ) {
            final HashMap<String, JsValue> hashMap2 = new HashMap<String, JsValue>();
            final Bundle bundle = (Bundle)o;
            for ( final String s : bundle.keySet() ) {
                hashMap2.put( s, wrapValue( bundle.get( s ) ) );
            }
            return new MapValue( hashMap2 );
        }
        final String value = String.valueOf( o.getClass() );
        throw new UnsupportedOperationException( new StringBuilder( value.length() + 20 ).append( "Type not supported: " ).append( value ).toString() );
    }

    
    /**
     * Parses a JSON container whose "resource" object holds macros, tags, predicates and rules.
     * Macro instance names are read first so that ["macro", i] values in any section resolve by
     * index to a name. Tags and predicates are then parsed into lists that rule clauses address by
     * position. A missing or non-object resource throws zzml, and missing arrays throw
     * JSONException.
     */
    public static Resource parseResource( final String s ) throws zzml, JSONException {
        final Object value = new JSONObject( s ).get( "resource" );
        if ( !( value instanceof JSONObject ) ) {
            throw new zzml( "Resource map not found" );
        }
        final JSONObject jsonObject = (JSONObject)value;
        final ResourceBuilder resourceBuilder = new ResourceBuilder();
        resourceBuilder.version = jsonObject.optString( "version" );
        final JSONArray jsonArray = jsonObject.getJSONArray( "macros" );
        final ArrayList<String> list = new ArrayList<String>();
        for ( int i = 0; i < jsonArray.length(); ++i ) {
            list.add( jsonArray.getJSONObject( i ).getString( "instance_name" ) );
        }
        // Tags and predicates stay in JSON order because rule clauses refer to them by index; an
        // index out of range throws IndexOutOfBoundsException from ArrayList.get.
        final ArrayList<Tag> parseRules = parseRules( jsonObject.getJSONArray( "tags" ), list );
        final ArrayList<Tag> parseRules2 = parseRules( jsonObject.getJSONArray( "predicates" ), list );
        // Each parsed macro is keyed by its instance_name property, so when two macros share a
        // name, only the later one remains.
        for ( final Tag rule : parseRules( jsonObject.getJSONArray( "macros" ), list ) ) {
            resourceBuilder.macros.put( ( (RuntimeValue)rule.properties.get( "instance_name" ) ).toString(), rule );
        }
        final JSONArray jsonArray2 = jsonObject.getJSONArray( "rules" );
        for ( int j = 0; j < jsonArray2.length(); ++j ) {
            // A rule is an array of clauses. Each clause is an array whose first entry names it
            // and whose remaining entries are indexes: ["if", 0, 2] adds predicates 0 and 2, and
            // ["add", 1] adds tag 1.
            final JSONArray jsonArray3 = jsonArray2.getJSONArray( j );
            final RuleBuilder ruleBuilder = new RuleBuilder();
            for ( int k = 0; k < jsonArray3.length(); ++k ) {
                final JSONArray jsonArray4 = jsonArray3.getJSONArray( k );
                if ( jsonArray4.getString( 0 ).equals( "if" ) ) {
                    for ( int l = 1; l < jsonArray4.length(); ++l ) {
                        ruleBuilder.ifPredicates.add( parseRules2.get( jsonArray4.getInt( l ) ) );
                    }
                }
                else if ( jsonArray4.getString( 0 ).equals( "unless" ) ) {
                    for ( int n = 1; n < jsonArray4.length(); ++n ) {
                        ruleBuilder.unlessPredicates.add( parseRules2.get( jsonArray4.getInt( n ) ) );
                    }
                }
                else if ( jsonArray4.getString( 0 ).equals( "add" ) ) {
                    for ( int n2 = 1; n2 < jsonArray4.length(); ++n2 ) {
                        ruleBuilder.addTags.add( parseRules.get( jsonArray4.getInt( n2 ) ) );
                    }
                }
                else {
                    // A clause name other than if, unless, add or block is logged and rejects the
                    // whole resource with zzml.
                    if ( !jsonArray4.getString( 0 ).equals( "block" ) ) {
                        final String value2 = String.valueOf( jsonArray4.getString( 0 ) );
                        String string;
                        if ( value2.length() != 0 ) {
                            string = "Unknown Rule property: ".concat( value2 );
                        }
                        else {
                            string = new String( "Unknown Rule property: " );
                        }
                        Logger2.error( string );
                        throw new zzml( string );
                    }
                    for ( int n3 = 1; n3 < jsonArray4.length(); ++n3 ) {
                        ruleBuilder.blockTags.add( parseRules.get( jsonArray4.getInt( n3 ) ) );
                    }
                }
            }
            // Each rule keeps four lists gathered from its clauses; a clause name may appear more
            // than once, and its indexes are then appended.
            resourceBuilder.rules.add( new Rule( ruleBuilder.ifPredicates, ruleBuilder.unlessPredicates, ruleBuilder.addTags, ruleBuilder.blockTags ) );
        }
        return new Resource( resourceBuilder.rules, resourceBuilder.macros, resourceBuilder.version, 0 );
    }

    
    /**
     * Turns each JSON object of the array into a Tag. Every key's value is parsed with
     * parseValueItem and stored as a property, except push_after_evaluate, which is held apart.
     * The macro name list is only passed through for macro references.
     */
    public static ArrayList<Tag> parseRules( final JSONArray jsonArray, final ArrayList<String> list ) throws zzml, JSONException {
        final ArrayList<Tag> list2 = new ArrayList<>();
        for ( int i = 0; i < jsonArray.length(); ++i ) {
            final JSONObject jsonObject = jsonArray.getJSONObject( i );
            final MacroBuilder macroBuilder = new MacroBuilder();
            final Iterator<String> keys = jsonObject.keys();
            while ( keys.hasNext() ) {
                final String next = keys.next();
                // push_after_evaluate is parsed like any other property before being set apart, so
                // it follows the same value rules.
                final RuntimeValue value = parseValueItem(jsonObject.get(next), list).build();
                if ("push_after_evaluate".equals(next)) {
                    macroBuilder.pushAfterEvaluate = value;
                }
                else {
                    macroBuilder.properties.put(next, value);
                }
            }
            list2.add( new Tag( macroBuilder.properties, macroBuilder.pushAfterEvaluate ) );
        }
        return list2;
    }

    
    /**
     * Parses one encoded value. Plain JSON strings, integers and booleans become leaf items, while
     * an array starts with a tag: escape, list, map, macro or template. Any other JSON type, or an
     * unknown tag, is logged and throws zzml.
     */
    public static ValueItem parseValueItem( final Object o, final ArrayList<String> list ) throws zzml, JSONException {
        if ( o instanceof JSONArray ) {
            final JSONArray jsonArray = (JSONArray)o;
            final String string = jsonArray.getString( 0 );
            // escape wraps another value and appends the trailing integers to its escape list:
            // ["escape", "x", 3, 5] yields the item for "x" with escapes 3 and 5.
            if ( string.equals( "escape" ) ) {
                final ValueItem valueItem = parseValueItem( jsonArray.get( 1 ), list );
                for ( int i = 2; i < jsonArray.length(); ++i ) {
                    valueItem.escapes.add( jsonArray.getInt( i ) );
                }
                return valueItem;
            }
            String string2;
            // list and template both parse every remaining entry into a built value; they differ
            // only in the item kind handed to ValueItem.
            if ( string.equals( "list" ) ) {
                final ArrayList<RuntimeValue> list2 = new ArrayList<RuntimeValue>();
                for ( int j = 1; j < jsonArray.length(); ++j ) {
                    list2.add( parseValueItem( jsonArray.get( j ), list ).build() );
                }
                return new ValueItem(2, list2);
            }
            if ( string.equals( "map" ) ) {
                final HashMap hashMap = new HashMap();
                // Map entries alternate key and value after the tag, as in ["map", "a", 1, "b",
                // 2]. An odd number of entries makes the last get(k + 1) throw JSONException.
                for ( int k = 1; k < jsonArray.length(); k += 2 ) {
                    hashMap.put( parseValueItem( jsonArray.get( k ), list ).build(), parseValueItem( jsonArray.get( k + 1 ), list ).build() );
                }
                return new ValueItem( 3, (Object) hashMap );
            }
            if ( string.equals( "macro" ) ) {
                // The macro index is looked up in the name list collected by parseResource, so an
                // index past its end throws IndexOutOfBoundsException.
                string2 = list.get( jsonArray.getInt( 1 ) );
                return new ValueItem( 4, (Object)string2 );
            }
            if ( string.equals( "template" ) ) {
                final ArrayList<RuntimeValue> list3 = new ArrayList<RuntimeValue>();
                for ( int l = 1; l < jsonArray.length(); ++l ) {
                    list3.add( parseValueItem( jsonArray.get( l ), list ).build() );
                }
                return new ValueItem( 7, (Object) list3 );
            }
            final String value = String.valueOf( o );
            final String value2 = "Invalid value type: ".concat(value);
            Logger2.error( value2 );
            throw new zzml( value2 );
        }
        else {
            if ( o instanceof Boolean ) {
                return new ValueItem( 8, o );
            }
            // Only Integer is accepted; JSON numbers that org.json parses as Double or Long fall
            // through to the error.
            if ( o instanceof Integer ) {
                return new ValueItem( 6, o );
            }
            if ( o instanceof String ) {
                return new ValueItem( 1, o );
            }
            final String value3 = String.valueOf( o );
            final String value4 = "Invalid value type: ".concat(value3);
            Logger2.error( value4 );
            throw new zzml( value4 );
        }
    }

    
    /**
     * Reads the optional "runtime" array and builds one FunctionDefinition for each non-empty
     * entry. Without a runtime array it returns null before the resource check; with one present,
     * a missing or non-object "resource" throws zzml.
     */
    public static RuntimeResource parseRuntime( final String s ) throws zzml, JSONException {
        final JSONObject jsonObject = new JSONObject( s );
        final JSONArray optJSONArray = jsonObject.optJSONArray( "runtime" );
        if ( optJSONArray == null ) {
            return null;
        }
        final RuntimeBuilder runtimeBuilder = new RuntimeBuilder();
        final Object value = jsonObject.get( "resource" );
        if ( !( value instanceof JSONObject ) ) {
            throw new zzml( "Resource map not found" );
        }
        ( (JSONObject)value ).optString( "version" );
        for ( int i = 0; i < optJSONArray.length(); ++i ) {
            final Object value2 = optJSONArray.get( i );
            // Empty arrays are skipped here rather than passed to parseFunction, whose length
            // check would reject them.
            if ( value2 instanceof JSONArray && ( (JSONArray)value2 ).length() == 0 ) {
                continue;
            }
            runtimeBuilder.functions.add( parseFunction( value2 ) );
        }
        return new RuntimeResource( runtimeBuilder.functions );
    }

    
    /**
     * Accepts two layouts: an object with name, params and instructions, or an array shaped
     * [ignored, name, [ignored, param...], instruction...]. Both are normalised into a params
     * array and an instructions array before the shared code builds the FunctionDefinition. Empty
     * instruction arrays are dropped, and each remaining one becomes a FunctionCall through
     * parseStatement. Any other input type throws IllegalArgumentException.
     */
    public static FunctionDefinition parseFunction( final Object o ) throws JSONException {
        JSONArray jsonArray;
        JSONArray jsonArray2;
        String s;
        if ( o instanceof JSONObject ) {
            final JSONObject jsonObject = (JSONObject)o;
            s = jsonObject.getString( "name" );
            jsonArray = jsonObject.getJSONArray( "params" );
            jsonArray2 = jsonObject.getJSONArray( "instructions" );
        }
        else {
            if ( !( o instanceof JSONArray ) ) {
                throw new IllegalArgumentException( "invalid JSON in runtime section" );
            }
            final JSONArray jsonArray3 = (JSONArray)o;
            // The array layout needs at least the leading entry, the name and the parameter list;
            // entry 0 of the parameter list is skipped, and the rest must be strings.
            Preconditions.checkArgument((boolean) (jsonArray3.length() >= 3) );
            s = jsonArray3.getString( 1 );
            final JSONArray jsonArray4 = jsonArray3.getJSONArray( 2 );
            JSONArray params = new JSONArray();
            for ( int i = 1; i < jsonArray4.length(); ++i ) {
                Preconditions.checkArgument(((boolean) (jsonArray4.get(i) instanceof String)) );
                params.put(jsonArray4.get(i));
            }
            jsonArray = params;
            final JSONArray jsonArray5 = new JSONArray();
            for ( int j = 3; j < jsonArray3.length(); ++j ) {
                jsonArray5.put(jsonArray3.get(j));
            }
            jsonArray2 = jsonArray5;
        }
        final ArrayList<String> list = new ArrayList<String>();
        for ( int k = 0; k < jsonArray.length(); ++k ) {
            list.add(jsonArray.getString(k));
        }
        final ArrayList<FunctionCall> list2 = new ArrayList<FunctionCall>();
        for ( int l = 0; l < jsonArray2.length(); ++l ) {
            final JSONArray jsonArray6 = jsonArray2.getJSONArray(l);
            if (jsonArray6.length() != 0) {
                list2.add(parseStatement(jsonArray6));
            }
        }
        return new FunctionDefinition( null, s, list, list2 );
    }

    
    /**
     * Primitives, functions, arrays and maps are already values and come back unchanged, while a
     * FunctionCall runs through evaluateStatement. Any other kind throws, and a call yielding Java
     * null or another FunctionCall is rejected, so a return is always non-null and never a
     * statement. Control signals a function returns pass through, which evaluateUntilAbrupt relies
     * on.
     */
    public static JsValue evaluate( final EvaluationContext evaluationContext, final JsValue jsValue ) {
        Preconditions.checkNotNull(jsValue);
        JsValue abstractType;
        if ( isPrimitive( jsValue ) || jsValue instanceof FunctionValue || jsValue instanceof ArrayValue || jsValue instanceof MapValue) {
            abstractType = jsValue;
        }
        else if (jsValue instanceof FunctionCall) {
            abstractType = evaluateStatement(evaluationContext, (FunctionCall) jsValue);
        }
        else {
            throw new UnsupportedOperationException( "Attempting to evaluate unknown type" );
        }
        if ( abstractType == null ) {
            throw new IllegalArgumentException( "AbstractType evaluated to Java null" );
        }
        if ( !( abstractType instanceof FunctionCall ) ) {
            return abstractType;
        }
        throw new IllegalArgumentException( "AbstractType evaluated to illegal type Statement." );
    }

    /**
     * Resolves the call's name in the evaluation context and invokes the function found there with
     * the stored argument list. Arguments are passed unevaluated, nested FunctionCalls included,
     * so each function decides what to evaluate. An unknown name or a non-function binding throws
     * UnsupportedOperationException.
     */
    public static JsValue evaluateStatement( final EvaluationContext evaluationContext, final FunctionCall statement ) {
        final String name = statement.name;
        final JsValue abstractType = evaluationContext.lookup( name );
        if ( abstractType == null ) {
            throw new UnsupportedOperationException( r2_2.i( "Function '", StringCapacity.of( 28, name ), name, "' is not supported" ) );
        }
        if ( !( abstractType instanceof FunctionValue ) ) {
            throw new UnsupportedOperationException( r2_2.i( "Function '", StringCapacity.of( 29, name ), name, "' is not a function" ) );
        }
        final FunctionValue functionValue = (FunctionValue)abstractType;
        final List<JsValue> c = statement.args;
        return functionValue.function.invoke(evaluationContext, (JsValue[]) c.toArray(new JsValue[c.size()]));
    }

    /**
     * Runs a block of statements in order and stops at the first result that is break, continue or
     * a return signal, handing that signal to the caller. A block that finishes normally, an empty
     * one included, yields undefined. Each entry must be a FunctionCall.
     */
    public static ControlSignal evaluateUntilAbrupt(EvaluationContext evaluationContext, ArrayList<JsValue> arrayList) {
        Iterator<JsValue> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            JsValue abstractType = iterator.next();
            Preconditions.checkArgument(abstractType instanceof FunctionCall);
            abstractType = TagUtils.evaluate(evaluationContext, abstractType);
            if (!TagUtils.isAbruptCompletion(abstractType)) continue;
            return (ControlSignal)abstractType;
        }
        return ControlSignal.UNDEFINED_VALUE;
    }
    
    /**
     * Treats booleans, numbers, strings and the null and undefined singletons as values that need
     * no evaluation.
     */
    public static boolean isPrimitive( final JsValue jsValue ) {
        return jsValue instanceof BooleanValue || jsValue instanceof NumberValue || jsValue instanceof StringValue || jsValue == ControlSignal.NULL_VALUE || jsValue == ControlSignal.UNDEFINED_VALUE;
    }

    /**
     * Converts ["name", arg...] into a FunctionCall: a nested non-empty array becomes a nested
     * call, an empty one is skipped, and other scalars go through wrapValue. For example, ["add",
     * 1, ["get", "x"]] gives add with 1.0 and a call to get with "x". A JSON object argument is
     * not a java.util.Map, so wrapValue throws UnsupportedOperationException for it.
     */
    public static FunctionCall parseStatement(JSONArray instruction) throws JSONException {
        Preconditions.checkArgument(instruction.length() > 0);
        String string = instruction.getString(0);
        ArrayList<JsValue> list2 = new ArrayList<JsValue>();
        for (int k = 1; k < instruction.length(); ++k) {
            Object object = instruction.get(k);
            if (object instanceof JSONArray) {
                JSONArray array = (JSONArray)object;
                if (array.length() == 0) continue;
                list2.add((JsValue)TagUtils.parseStatement(array));
                continue;
            }
            // JSONObject.NULL has to be caught here: passed to wrapValue, it is neither Java null
            // nor a supported class and would throw.
            if (object == JSONObject.NULL) {
                list2.add(ControlSignal.NULL_VALUE);
                continue;
            }
            list2.add(TagUtils.wrapValue(object));
        }
        return new FunctionCall(string, list2);
    }

    
    /**
     * Break, continue and any control signal flagged as a return end a statement block early in
     * evaluateUntilAbrupt.
     */
    public static boolean isAbruptCompletion( final JsValue jsValue ) {
        return jsValue == ControlSignal.CONTINUE || jsValue == ControlSignal.BREAK || ( jsValue instanceof ControlSignal && ( (ControlSignal)jsValue ).isReturn );
    }

    
    /**
     * Deletes, in place, every top-level map entry whose value is undefined and returns the same
     * instance; other kinds and nested maps are left as they are. Keys are collected first because
     * removing from the map while walking its entry set would disrupt the iteration.
     */
    public static JsValue removeUndefinedKeys( final JsValue jsValue ) {
        if ( !( jsValue instanceof MapValue ) ) {
            return jsValue;
        }
        final HashSet<String> set = new HashSet<String>();
        final Map<String, JsValue> map = ( (MapValue)jsValue ).map;
        for ( final Map.Entry<String, JsValue> next : map.entrySet() ) {
            if ( next.getValue() == ControlSignal.UNDEFINED_VALUE ) {
                set.add( next.getKey() );
            }
        }
        final Iterator<String> iterator2 = set.iterator();
        while ( iterator2.hasNext() ) {
            map.remove( iterator2.next() );
        }
        return jsValue;
    }

    
    /**
     * Writes two uppercase hex digits per byte. Masking with 0xFF makes negative bytes positive,
     * and a zero upper nibble gets a leading 0 because Integer.toHexString drops it: byte 10 gives
     * 0A, and byte -1 gives FF. An empty array gives an empty string.
     */
    public static String bytesToHex( final byte[] array ) {
        final StringBuilder sb = new StringBuilder();
        for ( int length = array.length, i = 0; i < length; ++i ) {
            final byte b = array[ i ];
            if ( ( b & 0xF0 ) == 0x0 ) {
                sb.append( "0" );
            }
            sb.append( Integer.toHexString( b & 0xFF ) );
        }
        return sb.toString().toUpperCase( Locale.ENGLISH );
    }

    
    /**
     * Reverses bytesToHex and accepts either case: "0aFF" gives bytes 10 and -1. An odd length, or
     * a character Character.digit cannot read as hex, throws IllegalArgumentException; an empty
     * string gives an empty array.
     */
    public static byte[] hexToBytes( final String s ) {
        final int length = s.length();
        if ( length % 2 != 0 ) {
            throw new IllegalArgumentException( "purported base16 string has odd number of characters" );
        }
        final byte[] array = new byte[ length / 2 ];
        for ( int i = 0; i < length; i += 2 ) {
            final int digit = Character.digit( s.charAt( i ), 16 );
            final int digit2 = Character.digit( s.charAt( i + 1 ), 16 );
            if ( digit == -1 || digit2 == -1 ) {
                throw new IllegalArgumentException( "purported base16 string has illegal char" );
            }
            // The high digit shifted left by four plus the low digit gives 0 to 255, and the byte
            // cast maps 128 and above to negatives, so FF is 255 and then -1.
            array[ i / 2 ] = (byte)( ( digit << 4 ) + digit2 );
        }
        return array;
    }

    
    /**
     * Reads campaign fields from a query string without its leading "?", such as
     * "utm_source=x&gclid=y". A "?" is prepended so URI treats the text as a query, and
     * UriQueryParser splits it into a map; fields whose key is absent stay null. Null or empty
     * input returns null, and text URI rejects is logged through the service and also returns
     * null.
     */
    public static CampaignData parseCampaignParams( final ActionHost nanoAdsService, final String s ) {
        if ( TextUtils.isEmpty( (CharSequence)s ) ) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            URI newUri = new URI( s.length() != 0 ? "?".concat( s ) : new String( "?" ) );
            map = UriQueryParser.parse(newUri);
        }
        catch ( URISyntaxException ex ) {
            nanoAdsService.logException(ex, "No valid campaign data found");
            return null;
        }
        final CampaignData campaignData = new CampaignData();
        campaignData.content = map.get( "utm_content" );
        campaignData.medium = map.get( "utm_medium" );
        campaignData.campaign = map.get( "utm_campaign" );
        campaignData.source = map.get( "utm_source" );
        campaignData.term = map.get( "utm_term" );
        campaignData.campaignId = map.get( "utm_id" );
        campaignData.adNetworkId = map.get( "anid" );
        campaignData.gclid = map.get( "gclid" );
        campaignData.dclid = map.get( "dclid" );
        campaignData.aclid = map.get( "aclid" );
        return campaignData;
    }

    
    /**
     * Reports like reportWarningCrash, but logs the message at error level first.
     */
    public static void reportErrorCrash( final Context context, final String s ) {
        Logger2.error( s );
        CrashReporter.report( context, (Throwable)new RuntimeException( s ) );
        Logger2.info( "Failed to report crash" );
    }

    
    /**
     * The only instance member; subclasses decide how an exception is written to the given stream.
     */
    public abstract void handleException( Exception ex, PrintStream printStream );
}
